// Resolves string and qualified-name indexes to names.
package unnamed;

public interface NameTable {
    String getString(int index);

    String qualifiedNameOf(int index);

    boolean getFlag(int index);
}
