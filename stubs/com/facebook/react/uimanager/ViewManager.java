// Stand-in for React Native's ViewManager: names a kind of native view; prop setters live on subclasses.
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}
