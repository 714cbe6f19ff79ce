package unnamed;

/** Requirement checks and equality shared by both type-system contexts; Equality and MiscUtils reach them by inheritance. */
public class Checks {
    public static void require(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** True for an error type, or a flexible type whose lower bound is one. */
    public static boolean isErrorType(Object type) {
        return type instanceof FallbackType || type instanceof FlexibleKotlinType && ((FlexibleKotlinType) type).lowerBound instanceof FallbackType;
    }
}
