package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

/** The host an AppContext runs in: answers its React context, or null before it has one. */
public interface AppContextHost {
    ReactApplicationContext reactContext();
}
