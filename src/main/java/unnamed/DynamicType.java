package unnamed;

/** The dynamic type: a flexible type whose bounds are usually Nothing and Any?. */
public class DynamicType extends FlexibleType implements DynamicTypeMarker {
    public DynamicType(ConcreteSimpleType lowerBound, ConcreteSimpleType upperBound) {
        super(lowerBound, upperBound);
    }
}
