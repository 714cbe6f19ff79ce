package unnamed;

/** A type that is not computed on demand: a simple or a flexible type. */
public abstract class UnwrappedType extends UnwrappedKotlinType {
    @Override
    public UnwrappedType unwrap() {
        return this;
    }
}
