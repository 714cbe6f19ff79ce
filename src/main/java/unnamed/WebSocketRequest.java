// A WebSocket upgrade request: the URL it goes to.
package unnamed;

public class WebSocketRequest {
    public final UrlInfo url;

    public WebSocketRequest(UrlInfo url) {
        this.url = url;
    }
}
