package unnamed;

import java.util.List;

/** Qualified names as a chain of entries, each pointing at its parent. */
public class QualifiedNameTable {
    public final List<QualifiedNameEntry> entries;

    public QualifiedNameTable(List<QualifiedNameEntry> entries) {
        this.entries = entries;
    }
}
