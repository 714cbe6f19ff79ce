package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

/** A package of native code that gives React Native its native modules and view managers. */
public interface PackageSource {
    List createNativeModules(ReactApplicationContext reactContext);

    List createViewManagers();
}
