package unnamed;

/** Which way a linear gradient runs: an AngleDirection or a KeywordDirection. */
public interface GradientDirection {
}
