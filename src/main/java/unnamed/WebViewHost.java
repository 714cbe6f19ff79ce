package unnamed;

/** Stands for the WebView a provider would be created for. */
public interface WebViewHost {
}
