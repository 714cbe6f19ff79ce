package unnamed;

import kotlin.collections.CollectionsKt;

/** The size of a collection, or 10 for an iterable of unknown size, to presize lists. */
public class Iterables {
    public static int collectionSizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
