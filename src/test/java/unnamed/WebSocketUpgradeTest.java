/*
 * Tests the client side of a WebSocket handshake by feeding a canned HTTP upgrade response and
 * server frames into the socket, then checking the listener events, the frames the socket wrote,
 * and the negotiated extensions. Each test builds its upgrade through the upgrade helper. The
 * helper reads server bytes from an in-memory stream and collects the socket's writes in sink.
 * Every listener event is appended to log as a short string, so a test can compare the whole event
 * order with one list.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.util.*;
import java.util.zip.Deflater;
import org.junit.Test;

public class WebSocketUpgradeTest {
    // The key and accept value of RFC 6455's own example.
    static final String ACCEPT = "s3pPLMBiTxaQ9kYGzzhZRbK+xOo=";
    /**
     * Close frame whose two-byte payload is status 3*256+0xE8 = 1000.
     */
    static final byte[] CLOSE = {(byte) 0x88, 2, 3, (byte) 0xE8};
    final List<String> log = new ArrayList<>();
    boolean sinkClosed;
    /**
     * Overrides close so the tests can see that the socket closed its output while the written
     * bytes stay readable.
     */
    final ByteArrayOutputStream sink = new ByteArrayOutputStream() {
        public void close() { sinkClosed = true; }
    };
    final WebSocketImpl ws = new WebSocketImpl(new WebSocketListener() {
        public void onOpen(WebSocketImpl w, HttpResponse r) { log.add("open"); }
        public void onMessage(WebSocketImpl w, String text) { log.add("text " + text); }
        public void onMessage(WebSocketImpl w, byte[] bytes) { log.add("binary " + bytes.length); }
        public void onClosing(WebSocketImpl w, int code, String reason) { log.add("closing " + code); }
        public void onClosed(WebSocketImpl w, int code, String reason) { log.add("closed " + code); }
        public void onFailure(WebSocketImpl w, Throwable e, HttpResponse r) { log.add("failure " + e.getMessage()); }
    }, "dGhlIHNhbXBsZSBub25jZQ==");
    final MultiFacade callback = new MultiFacade(ws, new WebSocketRequest(new UrlInfo("wss://u:p@example.com:8443/chat?q=1")));

    /**
     * Runs one handshake: frames become the server's input, writes go to sink, and the extensions
     * value is sent under a lower-case header name.
     */
    HttpResponse upgrade(int code, String accept, String extensions, byte[] frames) {
        StreamExchange exchange = new StreamExchange(new WebSocketStreams(new ByteArrayInputStream(frames), sink));
        HttpResponse response = new HttpResponse(code, new HeaderList("Connection", "keep-alive, Upgrade", "Upgrade", "websocket",
                "Sec-WebSocket-Accept", accept, "sec-websocket-extensions", extensions), exchange);
        callback.handleWebSocketUpgrade(new HttpCall(), response);
        return response;
    }

    @Test
    public void upgradeOpensAndReadsFramesUntilClose() {
        // Text "hi", a ping "p", a binary message split into a non-final frame and a continuation
        // (two bytes in all), then CLOSE.
        upgrade(101, ACCEPT, "", new byte[] {(byte) 0x81, 2, 'h', 'i', (byte) 0x89, 1, 'p', 0x02, 1, 7, (byte) 0x80, 1, 8,
                CLOSE[0], CLOSE[1], CLOSE[2], CLOSE[3]});
        assertEquals(List.of("open", "text hi", "binary 2", "closing 1000", "closed 1000"), log);
        // The name keeps the scheme, host and port but drops the user info, path and query.
        assertEquals("unnamed/1.0 WebSocket wss://example.com:8443/...", ws.name);
        byte[] out = sink.toByteArray();
        // The pong that answers the ping comes first: header 0x8A, mask length byte, four mask
        // bytes at out[2..5], then the masked 'p' at out[6], seven bytes in all.
        assertEquals((byte) 0x8A, out[0]);
        assertEquals('p', out[6] ^ out[2]);
        assertEquals((byte) 0x88, out[7]);
        // The echoed close starts at out[7]; its mask is at out[9..12], and out[13] unmasks to 3,
        // the high byte of 1000.
        assertEquals(3, out[13] ^ out[9]);
        assertNull(ws.extensions.clientMaxWindowBits);
    }

    @Test
    public void badUpgradeFailsSocket() {
        for (String[] c : new String[][] {{"101", "wrong", "Sec-WebSocket-Accept"}, {"200", ACCEPT, "'200'"}}) {
            // A fresh instance per case, because log, sink and the socket hold state from one run.
            WebSocketUpgradeTest t = new WebSocketUpgradeTest();
            HttpResponse r = t.upgrade(Integer.parseInt(c[0]), c[1], "", CLOSE);
            assertTrue(r.closed && t.sinkClosed && r.exchange.requestDone && r.exchange.responseDone);
            assertEquals(1, t.log.size());
            assertTrue(t.log.get(0), t.log.get(0).startsWith("failure") && t.log.get(0).contains(c[2]));
            assertEquals(0, t.sink.size());
        }
    }

    @Test
    public void emptyCloseIsAnsweredEmpty() {
        upgrade(101, ACCEPT, "", new byte[] {(byte) 0x88, 0});
        assertEquals(List.of("open", "closing 1005", "closed 1005"), log);
        // A two-byte header plus the four-byte mask, with no status payload, matching the empty
        // close received.
        assertEquals(6, sink.size());
    }

    @Test
    public void validDeflateExtensionIsKeptAndInflated() {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput("hello".getBytes());
        byte[] data = new byte[64];
        // Subtracting 4 drops the 00 00 FF FF trailer that SYNC_FLUSH appends, which
        // permessage-deflate senders leave off.
        int n = deflater.deflate(data, 0, 64, Deflater.SYNC_FLUSH) - 4;
        // Two messages of RFC 7692's "Hello", whose deflate data ends in a final block.
        byte[] hello = {(byte) 0xC1, 7, (byte) 0xf3, 0x48, (byte) 0xcd, (byte) 0xc9, (byte) 0xc9, 0x07, 0x00};
        // Room for the 2-byte header, n deflate bytes, two 9-byte hello frames and the 4-byte
        // CLOSE: n + 24.
        byte[] frames = Arrays.copyOf(new byte[] {(byte) 0xC1, (byte) n}, n + 24);
        System.arraycopy(data, 0, frames, 2, n);
        System.arraycopy(hello, 0, frames, n + 2, 9);
        System.arraycopy(hello, 0, frames, n + 11, 9);
        System.arraycopy(CLOSE, 0, frames, n + 20, 4);
        upgrade(101, ACCEPT, "permessage-deflate; client_no_context_takeover; server_max_window_bits=\"10\"", frames);
        assertTrue(ws.extensions.perMessageDeflate && ws.extensions.clientNoContextTakeover);
        assertEquals(10, (int) ws.extensions.serverMaxWindowBits);
        assertEquals(List.of("open", "text hello", "text Hello", "text Hello", "closing 1000", "closed 1000"), log);
    }

    @Test
    public void unexpectedExtensionsCloseWith1010() {
        for (String ext : List.of("permessage-deflate; client_max_window_bits=10", "x-other",
                "permessage-deflate; server_max_window_bits=7", "permessage-deflate, permessage-deflate")) {
            WebSocketUpgradeTest t = new WebSocketUpgradeTest();
            // A queued message is present, yet the first byte written must still be a close frame.
            t.ws.messageQueue.add("queued");
            t.upgrade(101, ACCEPT, ext, CLOSE);
            assertEquals(ext, 1010, (int) t.ws.closeCode);
            assertEquals(ext, (byte) 0x88, t.sink.toByteArray()[0]);
        }
    }

    @Test
    public void failedCallFailsSocket() {
        callback.onFailure(new HttpCall(), new IOException("gone"));
        assertEquals(List.of("failure gone"), log);
    }
}
