/*
 * Keeps entries no client uses in insertion order and, once their count passes a limit read from a
 * supplier, removes the oldest, marks them orphans and closes their references.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.function.IntSupplier;

/** A resource cache's exclusives (entries no client uses), evicted oldest first past a limit. */
public class ResourceCache {
    public final LinkedHashMap<CacheKey, CacheEntry> exclusives = new LinkedHashMap<>();
    private final IntSupplier maxExclusivesSource;
    public int maxExclusives;

    public ResourceCache(IntSupplier maxExclusivesSource) {
        this.maxExclusivesSource = maxExclusivesSource;
        // Reads the limit now; later changes need another updateParams.
        updateParams();
    }

    public synchronized ResourceReference referenceToClose(CacheEntry entry) {
        return entry.isOrphan && entry.clientCount == 0 ? entry.reference : null;
    }

    public synchronized void updateParams() {
        maxExclusives = maxExclusivesSource.getAsInt();
    }

    public void evictIfNeeded() {
        ArrayList<ResourceReference> toClose = new ArrayList<>();
        synchronized (this) {
            Iterator<CacheEntry> it = exclusives.values().iterator();
            while (exclusives.size() > maxExclusives) {
                CacheEntry entry = it.next();
                it.remove();
                entry.isOrphan = true;
                // referenceToClose is null for an entry that still has clients; closeSafely skips
                // it.
                toClose.add(referenceToClose(entry));
            }
        }
        // Closing happens outside the lock, so releasers do not run while the cache is held.
        toClose.forEach(ResourceReference::closeSafely);
    }
}
