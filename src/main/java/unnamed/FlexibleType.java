package unnamed;

/** A flexible type, such as a platform type. */
public class FlexibleType extends FlexibleKotlinType {
    public FlexibleType(ConcreteSimpleType lowerBound, ConcreteSimpleType upperBound) {
        super(lowerBound, upperBound);
    }
}
