package unnamed;

import java.net.URI;

/** A URL, and a redacted form of it that keeps only scheme, host and port. */
public class UrlInfo {
    private final URI uri;

    public UrlInfo(String url) {
        this.uri = URI.create(url);
    }

    public String redacted() {
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()) + "/...";
    }
}
