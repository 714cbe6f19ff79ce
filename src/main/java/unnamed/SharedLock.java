package unnamed;

/** Stands for the lock object shared by every ClassicTypeSystemContext. */
public class SharedLock {
}
