package unnamed;

/** Tells whether tracing is on: the system property unnamed.tracing set to true. */
public class Tracing {
    public static boolean isEnabled() {
        return Boolean.getBoolean("unnamed.tracing");
    }
}
