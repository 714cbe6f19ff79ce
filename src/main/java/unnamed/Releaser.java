package unnamed;

/** Releases a value a reference held, once the reference is closed. */
public interface Releaser {
    void release(Object value);
}
