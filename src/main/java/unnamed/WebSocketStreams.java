/*
 * Holds the input and output streams of an upgraded connection and closes both together.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/** The two byte streams of an upgraded WebSocket connection. */
public class WebSocketStreams implements Closeable {
    public final InputStream source;
    public final OutputStream sink;

    public WebSocketStreams(InputStream source, OutputStream sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public void close() {
        // Closes the source before the sink, both through HttpUtil.closeQuietly.
        HttpUtil.closeQuietly(source);
        HttpUtil.closeQuietly(sink);
    }
}
