package unnamed;

/** A type made not-null whatever its original type allows; made nullable, it is the original again. */
public abstract class NotNullWrapper extends ConcreteSimpleType {
    public final ConcreteSimpleType original;

    protected NotNullWrapper(ConcreteSimpleType original) {
        super(original.constructor, original.arguments, false);
        this.original = original;
    }

    @Override
    public ConcreteSimpleType withNullability(boolean nullable) {
        return nullable ? original.withNullability(true) : this;
    }
}
