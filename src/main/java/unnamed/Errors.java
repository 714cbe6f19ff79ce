package unnamed;

import kotlin.reflect.KClass;

/** The names MultiFacade and ClassicTypeSystemContext use for the throwers of Failures. */
public class Errors extends Failures {
    public static void failWith(Object message, KClass type) {
        throwWith(message, type);
    }

    public static void noWhenBranch() {
        unreachable();
    }

    public static void error(String message) {
        argumentError(message);
    }
}
