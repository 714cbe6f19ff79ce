package unnamed;

import java.util.Objects;
import java.util.Set;

/** How a type parameter is erased: the default type to fall back on, and the parameters being erased already. */
public class ErasureOptions {
    public final SimpleKotlinType defaultType;
    public final Set visitedParameters;

    public ErasureOptions(SimpleKotlinType defaultType, Set visitedParameters) {
        this.defaultType = defaultType;
        this.visitedParameters = visitedParameters;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErasureOptions && Objects.equals(defaultType, ((ErasureOptions) other).defaultType) && Objects.equals(visitedParameters, ((ErasureOptions) other).visitedParameters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(defaultType, visitedParameters);
    }
}
