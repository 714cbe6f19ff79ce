// Loads a native library by name, answering whether this call loaded it.
package unnamed;

public interface NativeLibraryLoader {
    boolean loadLibrary(String fqName);
}
