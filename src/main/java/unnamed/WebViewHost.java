// Stands for the WebView a provider would be created for.
package unnamed;

public interface WebViewHost {
}
