package unnamed;

/** The state of one type check: its options, its context and how types are prepared and refined. */
public class CheckerState implements TypeArgs {
    public final boolean errorTypeEqualsToAnything;
    public final boolean stubTypeEqualsToAnything;
    public final TypeCheckerContext context;
    public final DefaultPreparator preparator;
    public final DefaultRefiner refiner;

    public CheckerState(boolean errorTypeEqualsToAnything, boolean stubTypeEqualsToAnything, TypeCheckerContext context, DefaultPreparator preparator, DefaultRefiner refiner) {
        this.errorTypeEqualsToAnything = errorTypeEqualsToAnything;
        this.stubTypeEqualsToAnything = stubTypeEqualsToAnything;
        this.context = context;
        this.preparator = preparator;
        this.refiner = refiner;
    }
}
