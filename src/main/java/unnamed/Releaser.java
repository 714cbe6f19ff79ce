// Releases a value a reference held, once the reference is closed.
package unnamed;

public interface Releaser {
    void release(Object value);
}
