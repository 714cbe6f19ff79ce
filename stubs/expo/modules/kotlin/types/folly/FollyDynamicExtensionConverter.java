// Stand-in for Expo's folly dynamic extension converter: keeps objects under string keys.
package expo.modules.kotlin.types.folly;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FollyDynamicExtensionConverter {
    private static final AtomicInteger nextId = new AtomicInteger();
    private static final ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    // Keeps the object under a new id and answers the key that names it.
    public static String put(Object object) {
        String key = "dynamic#" + nextId.getAndIncrement();
        objects.put(key, object);
        return key;
    }
}
