package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A type parameter: its place among its owner's parameters, declared variance and upper bounds. */
public class TypeParam extends Classifier implements TypeParameterMarker {
    private final int index;
    private final ProjectionVariance variance;
    /** Filled after construction, so that a bound may refer to the parameter itself. */
    private final List upperBounds = new ArrayList();

    public TypeParam(String name, int index, ProjectionVariance variance) {
        super(name);
        this.index = index;
        this.variance = variance;
    }

    public int getIndex() {
        return index;
    }

    public List getUpperBounds() {
        return upperBounds;
    }

    public ProjectionVariance getVariance() {
        return variance;
    }

    @Override
    public VarianceKind getVarianceKind() {
        return TypeFactory.varianceKindOf(variance);
    }
}
