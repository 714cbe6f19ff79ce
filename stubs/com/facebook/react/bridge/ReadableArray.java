// Stand-in for React Native's ReadableArray: an array value handed over from JavaScript.
package com.facebook.react.bridge;

public interface ReadableArray {
}
