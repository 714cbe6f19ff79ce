// Stand-in for the chromium WebView support library boundary interface of the same name.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
