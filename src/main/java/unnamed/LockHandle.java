package unnamed;

/** A lock that can be taken and released. */
public interface LockHandle {
    void lock();

    void unlock();
}
