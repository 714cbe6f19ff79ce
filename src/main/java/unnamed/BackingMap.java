package unnamed;

import java.util.LinkedHashMap;

/** The store behind a TypeSet; length is its size as of the last build. */
public class BackingMap extends LinkedHashMap<Object, Boolean> {
    public int length;

    public void build() {
        length = size();
    }
}
