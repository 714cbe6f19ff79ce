package unnamed;

/** Loads a native library by name, answering whether this call loaded it. */
public interface NativeLibraryLoader {
    boolean loadLibrary(String libraryName);
}
