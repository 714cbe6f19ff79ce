package unnamed;

/** A WebSocket upgrade request: the URL it goes to. */
public class WebSocketRequest {
    public final UrlInfo url;

    public WebSocketRequest(UrlInfo url) {
        this.url = url;
    }
}
