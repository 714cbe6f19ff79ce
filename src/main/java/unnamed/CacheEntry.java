package unnamed;

/** One resource-cache entry: its key, the reference it holds, its clients, and its observer. */
public class CacheEntry {
    public final CacheKey key;
    public final ResourceReference reference;
    public final EntryObserver observer;
    public int clientCount;
    public boolean isOrphan;

    public CacheEntry(CacheKey key, ResourceReference reference, EntryObserver observer) {
        this.key = key;
        this.reference = reference;
        this.observer = observer;
    }
}
