package unnamed;

/** Hears a WebSocket's life: open, messages, the close handshake, and failure. */
public interface WebSocketListener {
    void onOpen(WebSocketImpl webSocket, HttpResponse response);

    void onMessage(WebSocketImpl webSocket, String text);

    void onMessage(WebSocketImpl webSocket, byte[] bytes);

    void onClosing(WebSocketImpl webSocket, int code, String reason);

    void onClosed(WebSocketImpl webSocket, int code, String reason);

    void onFailure(WebSocketImpl webSocket, Throwable error, HttpResponse response);
}
