package unnamed;

/** Throws for a failed requirement. */
public class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
