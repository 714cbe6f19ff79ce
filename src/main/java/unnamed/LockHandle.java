// A lock that can be taken and released.
package unnamed;

public interface LockHandle {
    void lock();

    void unlock();
}
