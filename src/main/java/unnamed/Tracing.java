// Tells whether tracing is on: the system property unnamed.tracing set to true.
package unnamed;

public class Tracing {
    public static boolean isEnabled() {
        return Boolean.getBoolean("unnamed.tracing");
    }
}
