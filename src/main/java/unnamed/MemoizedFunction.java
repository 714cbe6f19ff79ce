/*
 * Caches one value per key; the lock is the storage, shared by every function that storage made.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Computes a value once per key, under its storage's lock; null results are kept only where allowed. */
public class MemoizedFunction implements Function1<Object, Object> {
    private final LockedStorage storage;
    private final Function1 compute;
    private final boolean allowsNull;
    private final Map<Object, Object> values = new HashMap<>();

    public MemoizedFunction(LockedStorage storage, Function1 compute, boolean allowsNull) {
        this.storage = storage;
        this.compute = compute;
        this.allowsNull = allowsNull;
    }

    @Override
    public Object invoke(Object key) {
        // Compute runs while the shared lock is held.
        synchronized (storage) {
            // The check uses containsKey rather than a null test, so a kept null is not computed
            // again.
            if (values.containsKey(key)) {
                return values.get(key);
            }
            Object value = compute.invoke(key);
            // A rejected null throws before put, so the key stays uncomputed.
            if (value == null && !allowsNull) {
                throw new IllegalStateException(storage.debugText + ": no value computed for " + key);
            }
            values.put(key, value);
            return value;
        }
    }
}
