package unnamed;

/** The default type refiner: with no modules to refine against, a type stays as it is. */
public class DefaultRefiner {
    public static final DefaultRefiner INSTANCE = new DefaultRefiner();

    public TypeMarker refineType(TypeMarker type) {
        return type;
    }
}
