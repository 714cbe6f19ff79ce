/*
 * Builds each error type as a FallbackType carrying its kind and parameters.
 */
package unnamed;

/** Makes error types. */
public class ErrorTypes {
    public static FallbackType create(ErrorKind kind, String[] formatParams) {
        return new FallbackType(kind, formatParams);
    }
}
