package unnamed;

/** A variance as the type-system queries see it. */
public interface VarianceMarker {
}
