package unnamed;

/** Names one resource-cache entry; keys are compared by identity. */
public class CacheKey {
}
