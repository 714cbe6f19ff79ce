package unnamed;

/** The variance of an argument or parameter as the type-system queries answer it. */
public enum VarianceKind implements VarianceMarker {
    IN, OUT, INV
}
