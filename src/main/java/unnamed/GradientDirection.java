// Which way a linear gradient runs: an AngleDirection or a KeywordDirection.
package unnamed;

public interface GradientDirection {
}
