package unnamed;

/** The bounds of a type that may be flexible: a simple type is both of its own bounds. */
public class FlexibleTypes {
    public static ConcreteSimpleType lowerIfFlexible(KotlinTypeBase type) {
        UnwrappedType unwrapped = type.unwrap();
        return unwrapped instanceof FlexibleKotlinType ? ((FlexibleKotlinType) unwrapped).lowerBound : (ConcreteSimpleType) unwrapped;
    }

    public static ConcreteSimpleType upperIfFlexible(KotlinTypeBase type) {
        UnwrappedType unwrapped = type.unwrap();
        return unwrapped instanceof FlexibleKotlinType ? ((FlexibleKotlinType) unwrapped).upperBound : (ConcreteSimpleType) unwrapped;
    }
}
