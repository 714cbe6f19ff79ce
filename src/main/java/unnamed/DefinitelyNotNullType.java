package unnamed;

/** A definitely-not-null type, T & Any. */
public class DefinitelyNotNullType extends NotNullWrapper {
    public DefinitelyNotNullType(ConcreteSimpleType original) {
        super(original);
    }
}
