// A package of native code that gives React Native its native modules and view managers.
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import java.util.List;

public interface PackageSource {
    List createNativeModules(ReactApplicationContext reactContext);

    List createViewManagers();
}
