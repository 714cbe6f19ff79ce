// Stand-in for SoLoader: loads native libraries through System.loadLibrary, each name once.
package com.facebook.soloader;

import java.util.HashSet;
import java.util.Set;

public class SoLoader {
    private static final Set<String> loaded = new HashSet<>();

    // Loads the library and answers whether this call loaded it; false when it was already loaded.
    public static synchronized boolean loadLibrary(String name, int flags) {
        if (loaded.contains(name)) {
            return false;
        }
        System.loadLibrary(name);
        return loaded.add(name);
    }
}
