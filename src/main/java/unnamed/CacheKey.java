// Names one resource-cache entry; keys are compared by identity.
package unnamed;

public class CacheKey {
}
