package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.KClass;

/** Throwers for failed states, unknown kinds and bad arguments; Errors names the same set. */
public class Failures {
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException with the message and the offending class appended. */
    public static void throwWith(Object message, KClass type) {
        throw new IllegalStateException(message + ", " + type);
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }
}
