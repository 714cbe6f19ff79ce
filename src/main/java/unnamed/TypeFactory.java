/*
 * Builds flexible types from two simple bounds and maps projection variance to variance kinds.
 */
package unnamed;

/** Makes flexible types and converts variances. */
public class TypeFactory {
    /**
     * Both bounds must be ConcreteSimpleType, or the casts throw ClassCastException.
     */
    public static FlexibleType flexibleType(SimpleKotlinType lower, SimpleKotlinType upper) {
        return new FlexibleType((ConcreteSimpleType) lower, (ConcreteSimpleType) upper);
    }

    public static VarianceKind varianceKindOf(ProjectionVariance variance) {
        switch (variance) {
            case IN_VARIANCE:
                return VarianceKind.IN;
            case OUT_VARIANCE:
                return VarianceKind.OUT;
            // INVARIANT, like any other value, maps to INV.
            default:
                return VarianceKind.INV;
        }
    }

    /** The marker-level variance is the kind itself. */
    public static VarianceMarker toVariance(VarianceKind kind) {
        return kind;
    }
}
