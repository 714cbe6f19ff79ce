package unnamed;

/** Carries the enhancement of a type, from Java nullability annotations, onto a type made from it. */
public class Enhancement {
    /** The model holds no enhanced types, so the type made from the origin is the answer as it is. */
    public static UnwrappedKotlinType inheritEnhancement(UnwrappedKotlinType type, UnwrappedKotlinType origin) {
        return type;
    }
}
