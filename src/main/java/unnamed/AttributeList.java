/*
 * Wraps a list of annotation names, and hasAnnotation is a plain contains check on it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The annotation names a declaration carries. */
public class AttributeList {
    public static final AttributeList EMPTY = new AttributeList(Collections.emptyList());
    private final List list;

    public AttributeList(List list) {
        this.list = list;
    }

    public boolean hasAnnotation(String name) {
        // Matches by equals, so EMPTY answers false for every name.
        return list.contains(name);
    }
}
