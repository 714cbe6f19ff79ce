/*
 * Rebuilds a type with its type parameters replaced by their mapped arguments, recursing through
 * flexible bounds and through simple types' arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Replaces type parameters in types by the arguments its map holds. */
public class Substitution {
    public final SubstitutionMap map;

    public Substitution(SubstitutionMap map) {
        this.map = map;
    }

    /** Substitutes throughout the type, its bounds and its arguments; a nullable parameter stays nullable. */
    public UnwrappedType safeSubstitute(KotlinTypeBase type, ProjectionVariance variance) {
        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleKotlinType) {
            FlexibleKotlinType flexible = (FlexibleKotlinType) unwrapped;
            return TypeFactory.flexibleType(FlexibleTypes.lowerIfFlexible(safeSubstitute(flexible.lowerBound, variance)), FlexibleTypes.upperIfFlexible(safeSubstitute(flexible.upperBound, variance)));
        }
        ConcreteSimpleType simple = (ConcreteSimpleType) unwrapped;
        // The map is keyed by declaration, so only a type whose constructor is a mapped parameter
        // is replaced whole.
        ArgumentMarker replacement = map.get(simple);
        if (replacement != null) {
            UnwrappedType result = replacement.getType().unwrap();
            // For T? with T mapped to String, the result is String made nullable; a result that is
            // not simple keeps its own nullability.
            return simple.nullable && result instanceof ConcreteSimpleType ? ((ConcreteSimpleType) result).withNullability(true) : result;
        }
        List<Object> arguments = new ArrayList<>();
        for (Object argument : simple.arguments) {
            TypeProjection projection = (TypeProjection) argument;
            // Stars stay as they are; each other projection keeps its variance around the
            // substituted type.
            arguments.add(projection instanceof StarProjection ? projection : new TypeProjection(projection.variance, safeSubstitute(projection.type, projection.variance)));
        }
        return simple.copy(arguments, simple.nullable);
    }
}
