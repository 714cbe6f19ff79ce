package unnamed;

/** The variance a declaration or projection states. */
public enum ProjectionVariance {
    INVARIANT, IN_VARIANCE, OUT_VARIANCE
}
