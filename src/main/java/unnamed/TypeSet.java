/*
 * Keeps a set of types as the keys of a BackingMap, each mapped to Boolean.TRUE.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** An ordered set of types. */
public class TypeSet extends AbstractSet<Object> {
    public static final TypeSet EMPTY = new TypeSet();
    public final BackingMap backing = new BackingMap();

    @Override
    public boolean add(Object type) {
        // put returns null only for a new key, so a duplicate add leaves the set unchanged and
        // answers false.
        return backing.put(type, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<Object> iterator() {
        return backing.keySet().iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
