package unnamed;

/** Resolves string and qualified-name indexes to names. */
public interface NameTable {
    String getString(int index);

    String qualifiedNameOf(int index);

    boolean isLocalClassName(int index);
}
