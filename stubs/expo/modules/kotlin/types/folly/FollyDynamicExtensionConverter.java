// Stand-in for Expo's folly dynamic extension converter: keeps objects under string keys.
package expo.modules.kotlin.types.folly;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FollyDynamicExtensionConverter {
    public static final FollyDynamicExtensionConverter a = new FollyDynamicExtensionConverter();
    private final AtomicInteger nextId = new AtomicInteger();
    private final ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    // Keeps the object under a new id and answers the key that names it.
    public String put(Object object) {
        String key = "dynamic#" + nextId.getAndIncrement();
        objects.put(key, object);
        return key;
    }
}
