/*
 * Gives Iterables' size-or-ten default under a second static name.
 */
package unnamed;

/** ClassicTypeSystemContext's name for Iterables.collectionSizeOrDefault. */
public class CollectionSizes extends Iterables {
    public static int sizeOrDefault(Iterable items) {
        return collectionSizeOrDefault(items);
    }
}
