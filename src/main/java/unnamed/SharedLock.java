// Stands for the lock object shared by every ClassicTypeSystemContext.
package unnamed;

public class SharedLock {
}
