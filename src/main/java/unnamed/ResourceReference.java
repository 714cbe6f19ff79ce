package unnamed;

/** A reference to a cached value; closing it hands the value to its releaser, once. */
public class ResourceReference {
    private final Object value;
    private final Releaser releaser;
    private boolean closed;

    public ResourceReference(Object value, Releaser releaser) {
        this.value = value;
        this.releaser = releaser;
    }

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        releaser.release(value);
    }

    public static void closeSafely(ResourceReference ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
