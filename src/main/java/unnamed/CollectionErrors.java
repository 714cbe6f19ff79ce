package unnamed;

import kotlin.collections.CollectionsKt;

/** Throws when an index counted by a loop overflows. */
public class CollectionErrors {
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
