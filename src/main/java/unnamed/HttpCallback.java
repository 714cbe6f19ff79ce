package unnamed;

import java.io.IOException;

/** Hears how an HTTP call for a WebSocket ends: failed, or answered with an upgrade response. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void handleWebSocketUpgrade(HttpCall call, HttpResponse response);
}
