package unnamed;

/** Equality checks, and the factory of checker states whose defaults a mask picks. */
public class Equality extends Checks {
    /**
     * Mask bit 8 gives the default preparator and bit 16 the default refiner; stub types always
     * equal anything here.
     */
    public static TypeArgs newTypeArgs(boolean errorTypeEqualsToAnything, TypeCheckerContext context, DefaultPreparator preparator, int mask) {
        return new CheckerState(errorTypeEqualsToAnything, true, context, (mask & 8) != 0 ? DefaultPreparator.INSTANCE : preparator, (mask & 16) != 0 ? DefaultRefiner.INSTANCE : null);
    }
}
