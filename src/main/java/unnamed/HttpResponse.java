package unnamed;

import java.io.Closeable;

/** An HTTP response: status code, headers, and the exchange that carried it. */
public class HttpResponse implements Closeable {
    public final int code;
    public final HeaderList headers;
    public final StreamExchange exchange;
    public boolean closed;

    public HttpResponse(int code, HeaderList headers, StreamExchange exchange) {
        this.code = code;
        this.headers = headers;
        this.exchange = exchange;
    }

    /** Closes the response and the connection that carried it. */
    @Override
    public void close() {
        closed = true;
        if (exchange != null) {
            exchange.newWebSocketStreams().close();
        }
    }
}
