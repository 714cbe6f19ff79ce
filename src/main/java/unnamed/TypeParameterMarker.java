package unnamed;

/** A type parameter, with its declared variance. */
public interface TypeParameterMarker {
    VarianceKind getVarianceKind();
}
