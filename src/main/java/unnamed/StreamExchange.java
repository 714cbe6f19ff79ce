package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * One request/response exchange over a connection: its streams, its completion, and the cache keys
 * it waits on.
 */
public class StreamExchange {
    private final WebSocketStreams streams;
    public final LinkedHashSet<CacheKey> pendingKeys = new LinkedHashSet<>();
    public boolean requestDone;
    public boolean responseDone;
    public IOException error;

    public StreamExchange(WebSocketStreams streams) {
        this.streams = streams;
    }

    public WebSocketStreams newWebSocketStreams() {
        return streams;
    }

    public void complete(boolean requestDone, boolean responseDone, IOException error) {
        this.requestDone |= requestDone;
        this.responseDone |= responseDone;
        this.error = error;
    }
}
