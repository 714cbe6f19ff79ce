package unnamed;

/** Watches a cache entry; its target is told when the entry becomes exclusive. */
public class EntryObserver {
    public final Object target;

    public EntryObserver(Object target) {
        this.target = target;
    }
}
