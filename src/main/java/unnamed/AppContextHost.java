// The host an AppContext runs in: answers its React context, or null before it has one.
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;

public interface AppContextHost {
    ReactApplicationContext reactContext();
}
