/*
 * Declares what a host must supply for the WebView support library: statics, a webkit-to-compat
 * converter, the supported feature names, and a provider created for a given WebViewHost.
 */
package unnamed;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** Supplies the WebView support library's provider objects. */
public interface WebViewProviderFactory {
    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] getSupportedFeatures();

    WebViewProviderBoundaryInterface createWebView(WebViewHost host);
}
