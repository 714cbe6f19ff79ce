// Receives the host's lifecycle events as they happen.
package unnamed;

public interface EventLogger {
    void logEvent(String name, Object data);
}
