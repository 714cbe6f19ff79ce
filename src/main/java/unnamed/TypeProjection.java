/*
 * Pairs a projection variance with a type to form an immutable type argument whose equality, hash
 * and text depend on both parts.
 */
package unnamed;

import java.util.Objects;

/** A type argument: a type with the variance it is used in, such as out T. */
public class TypeProjection implements ArgumentMarker {
    public final ProjectionVariance variance;
    public final KotlinTypeBase type;

    public TypeProjection(ProjectionVariance variance, KotlinTypeBase type) {
        this.variance = variance;
        this.type = type;
    }

    @Override
    public KotlinTypeBase getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        // Needs the exact same class, so a subclass instance never equals a plain TypeProjection;
        // a null type matches another null through Objects.equals.
        return other != null && other.getClass() == getClass() && variance == ((TypeProjection) other).variance && Objects.equals(type, ((TypeProjection) other).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(variance, type);
    }

    @Override
    public String toString() {
        // An invariant projection prints only the type's text.
        return (variance == ProjectionVariance.IN_VARIANCE ? "in " : variance == ProjectionVariance.OUT_VARIANCE ? "out " : "") + type;
    }
}
