package unnamed;

/** The star projection of a type parameter: out its first upper bound. */
public class StarProjection extends TypeProjection {
    public StarProjection(TypeParam parameter) {
        super(ProjectionVariance.OUT_VARIANCE, (KotlinTypeBase) CollectionsExt.getOrNull(0, parameter.getUpperBounds()));
    }

    @Override
    public String toString() {
        return "*";
    }
}
