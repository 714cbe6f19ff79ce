package unnamed;

/**
 * One part of a qualified name: its short name's string index, its kind and its parent (-1: none).
 */
public class QualifiedNameEntry {
    public final int shortName;
    public final NameKind kind;
    public final int parentIndex;

    public QualifiedNameEntry(int shortName, NameKind kind, int parentIndex) {
        this.shortName = shortName;
        this.kind = kind;
        this.parentIndex = parentIndex;
    }
}
