// Stand-in for React Native's ReactContext: a Context whose host pause and destroy move its lifecycle state.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import com.facebook.react.common.LifecycleState;

public class ReactContext extends ContextWrapper {
    public LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;

    public ReactContext(Context base) {
        super(base);
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }
}
