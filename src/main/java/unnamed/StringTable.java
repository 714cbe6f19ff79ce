// The strings a name table's entries point at by index.
package unnamed;

import java.util.List;

public class StringTable {
    public final List<String> strings;

    public StringTable(List<String> strings) {
        this.strings = strings;
    }
}
