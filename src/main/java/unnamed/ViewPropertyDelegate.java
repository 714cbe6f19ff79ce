package unnamed;

import android.view.View;
import com.facebook.react.bridge.ReadableArray;

/** Sets properties coming from JavaScript on a native view. */
public interface ViewPropertyDelegate {
    void updateViewProperty(View view, String name, Object value);

    void onViewPropertyUpdate(View view, String name, ReadableArray value);
}
