package unnamed;

import java.util.List;

/** The strings a name table's entries point at by index. */
public class StringTable {
    public final List<String> strings;

    public StringTable(List<String> strings) {
        this.strings = strings;
    }
}
