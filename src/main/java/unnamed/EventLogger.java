package unnamed;

/** Receives the host's lifecycle events as they happen. */
public interface EventLogger {
    void logEvent(String name, Object data);
}
