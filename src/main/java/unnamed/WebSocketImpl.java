/*
 * Runs the client side of a WebSocket after the HTTP upgrade. checkUpgradeSuccess validates the
 * 101 response, initReaderAndWriter attaches the streams and flushes whatever was queued or closed
 * before, and loopReader then reads frames until the server's close. Outgoing text and binary
 * messages wait in messageQueue, and a close request waits in closeCode and closeReason, until
 * writePending writes them as masked frames under the object's lock. A failure is recorded once
 * and shuts the streams, and the listener hears messages, both close steps and failures.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BiPredicate;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A client WebSocket (RFC 6455): checks the upgrade, writes queued and control frames, and reads
 * the server's frames until the close handshake ends.
 */
public class WebSocketImpl {
    /**
     * Supplies a fresh four-byte mask for every outgoing frame.
     */
    private final SecureRandom random = new SecureRandom();
    public final WebSocketListener listener;
    // The Sec-WebSocket-Key sent with the upgrade request.
    private final String key;
    // Outgoing messages (String or byte[]) not yet written.
    public final ArrayDeque<Object> messageQueue = new ArrayDeque<>();
    public DeflateParameters extensions;
    public String name;
    // The close this side requested, if any.
    public Integer closeCode;
    /**
     * Set together with closeCode, either by close or from the server's close frame.
     */
    private String closeReason;
    /**
     * Null until initReaderAndWriter; while it is null, writePending leaves everything queued.
     */
    private WebSocketStreams streams;
    /**
     * Guarded by the object's lock so that only the first failure is reported.
     */
    private boolean failed;
    /**
     * Keeps the close frame from being written twice when both close and the reader call
     * writePending.
     */
    private boolean closeSent;
    /**
     * A raw (nowrap) inflater reused across messages; it is reset only after a final deflate
     * block, as inflate shows.
     */
    private final Inflater inflater = new Inflater(true);

    public WebSocketImpl(WebSocketListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    public void checkUpgradeSuccess(HttpResponse response, StreamExchange exchange) throws IOException {
        // Any status other than 101 Switching Protocols means the server did not accept the
        // upgrade.
        if (response.code != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + response.code + "'");
        }
        // Connection is a comma-separated token list that must hold Upgrade.
        expectHeader(response, "Connection", "Upgrade", (expected, actual) -> Arrays.stream(actual.split(",")).anyMatch(token -> token.trim().equalsIgnoreCase(expected)));
        expectHeader(response, "Upgrade", "websocket", String::equalsIgnoreCase);
        try {
            // The expected accept value is the Base64 of SHA-1 over the sent key joined with the
            // fixed RFC 6455 GUID. Unlike the two token checks above, it must match exactly, case
            // included.
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8));
            expectHeader(response, "Sec-WebSocket-Accept", Base64.getEncoder().encodeToString(sha1), String::equals);
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is required on every Java platform, so a missing algorithm is treated as an
            // environment error and not a protocol one.
            throw new IllegalStateException(e);
        }
        // Checked last, so a bad response is reported by its headers before a missing exchange is.
        if (exchange == null) {
            throw new ProtocolException("Web Socket exchange missing");
        }
    }

    private static void expectHeader(HttpResponse response, String name, String expected, BiPredicate<String, String> matches)
            throws ProtocolException {
        String actual = null;
        // Scanning from the end and overwriting on every match leaves the first header of that
        // name, so a repeated header is judged by its earliest value; a missing header stays null
        // and fails the check.
        for (int i = response.headers.size() - 1; i >= 0; i--) {
            if (response.headers.name(i).equalsIgnoreCase(name)) {
                actual = response.headers.value(i);
            }
        }
        if (actual == null || !matches.test(expected, actual)) {
            throw new ProtocolException("Expected '" + name + "' header value '" + expected + "' but was '" + actual + "'");
        }
    }

    public void failWebSocket(Exception e, HttpResponse response) {
        // The check-and-set happens under the lock, while the streams are closed and the listener
        // called outside it, so only the first caller reaches onFailure.
        synchronized (this) {
            if (failed) {
                return;
            }
            failed = true;
        }
        if (streams != null) {
            streams.close();
        }
        listener.onFailure(this, e, response);
    }

    // Asks for a close; the close frame goes out now, or once the writer starts.
    public synchronized void close(int code, String reason) {
        // A second close, or one after a failure, is ignored, so the first code and reason win.
        if (failed || closeCode != null) {
            return;
        }
        closeCode = code;
        closeReason = reason;
        try {
            // Writes at once if the streams exist; otherwise the request waits for
            // initReaderAndWriter. A write error becomes a failure with no response.
            writePending();
        } catch (IOException e) {
            failWebSocket(e, null);
        }
    }

    public synchronized void initReaderAndWriter(String name, WebSocketStreams streams) throws IOException {
        this.name = name;
        this.streams = streams;
        // Flushes messages and any close requested before the streams existed.
        writePending();
    }

    private synchronized void writePending() throws IOException {
        if (streams == null) {
            return;
        }
        // Strings go out as text frames (opcode 1) in UTF-8 and byte arrays as binary frames
        // (opcode 2), in queue order.
        while (!messageQueue.isEmpty()) {
            Object message = messageQueue.poll();
            writeFrame(message instanceof String ? 1 : 2,
                    message instanceof String ? ((String) message).getBytes(StandardCharsets.UTF_8) : (byte[]) message);
        }
        if (closeCode != null && !closeSent) {
            byte[] reason = closeReason.getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[reason.length + 2];
            // The code comes first as two big-endian bytes ahead of the reason: 1000 becomes 0x03
            // 0xE8.
            payload[0] = (byte) (closeCode >> 8);
            payload[1] = (byte) (int) closeCode;
            System.arraycopy(reason, 0, payload, 2, reason.length);
            // 1005 only tells the listener that no code came; it is sent as an empty close.
            writeFrame(8, closeCode == 1005 ? new byte[0] : payload);
            closeSent = true;
        }
    }

    // Writes one final frame; a client masks every payload it sends.
    private synchronized void writeFrame(int opcode, byte[] payload) throws IOException {
        DataOutputStream out = new DataOutputStream(streams.sink);
        // 0x80 sets FIN, so every message is sent as a single frame.
        out.writeByte(0x80 | opcode);
        int n = payload.length;
        // Lengths up to 125 fit in seven bits, up to 65535 take marker 126 plus two bytes, and
        // anything larger takes 127 plus eight bytes. A 300-byte payload is written as 0xFE and
        // then 0x01 0x2C, where the high bit of 0xFE is the mask flag.
        if (n < 126) {
            out.writeByte(0x80 | n);
        } else if (n <= 0xFFFF) {
            out.writeByte(0x80 | 126);
            out.writeShort(n);
        } else {
            out.writeByte(0x80 | 127);
            out.writeLong(n);
        }
        byte[] mask = new byte[4];
        random.nextBytes(mask);
        out.write(mask);
        // Byte i is XORed with mask byte i mod 4, which the server undoes with the same key.
        for (int i = 0; i < n; i++) {
            out.writeByte(payload[i] ^ mask[i % 4]);
        }
        out.flush();
    }

    // Reads frames until the server's close: messages go to the listener (continuations joined),
    // pings are answered with pongs, and a close is answered and ends the loop.
    public void loopReader() throws IOException {
        DataInputStream in = new DataInputStream(streams.source);
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        boolean compressed = false;
        while (true) {
            // b0 holds FIN (0x80), RSV1 (0x40) and the opcode; b1 holds the mask flag and the
            // seven-bit length.
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            int opcode = b0 & 0x0F;
            long length = b1 & 0x7F;
            if ((b1 & 0x80) != 0) {
                throw new ProtocolException("Server-sent frames must not be masked");
            }
            // Extended lengths follow the same 126/127 scheme as writeFrame, and the whole payload
            // is read into memory before its opcode is handled.
            length = length == 126 ? in.readUnsignedShort() : length == 127 ? in.readLong() : length;
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            if (opcode == 8) {
                // A close with fewer than two payload bytes carries no code and is reported as
                // 1005; any bytes after the code are the UTF-8 reason.
                int code = length >= 2 ? (payload[0] & 0xFF) << 8 | payload[1] & 0xFF : 1005;
                String reason = length > 2 ? new String(payload, 2, payload.length - 2, StandardCharsets.UTF_8) : "";
                listener.onClosing(this, code, reason);
                synchronized (this) {
                    // If this side has not asked to close, the server's code and reason are
                    // echoed. Either way, queued messages and the close reply go out before the
                    // streams shut.
                    if (closeCode == null) {
                        closeCode = code;
                        closeReason = reason;
                    }
                    writePending();
                }
                streams.close();
                listener.onClosed(this, code, reason);
                return;
            } else if (opcode == 9) {
                // A ping is answered with a pong (opcode 10) carrying the same payload; pongs and
                // other control opcodes fall through and are ignored.
                writeFrame(10, payload);
            } else if (opcode < 8) {
                // Opcode 0 is a continuation, which keeps the opcode and compression flag of the
                // frame that began the message.
                if (opcode != 0) {
                    messageOpcode = opcode;
                    compressed = (b0 & 0x40) != 0;
                }
                message.write(payload);
                // Only the FIN frame delivers the joined buffer: text (opcode 1) as a UTF-8
                // string, anything else as bytes. Reset readies the buffer for the next message.
                if ((b0 & 0x80) != 0) {
                    byte[] data = compressed ? inflate(message.toByteArray()) : message.toByteArray();
                    if (messageOpcode == 1) {
                        listener.onMessage(this, new String(data, StandardCharsets.UTF_8));
                    } else {
                        listener.onMessage(this, data);
                    }
                    message.reset();
                }
            }
        }
    }

    // A permessage-deflate message (RSV1 set) is raw deflate data missing its 00 00 FF FF tail.
    private byte[] inflate(byte[] data) throws IOException {
        // For 10 bytes of data the input grows to 14, with indices 10 and 11 left zero by copyOf
        // and 12 and 13 set to 0xFF.
        byte[] input = Arrays.copyOf(data, data.length + 4);
        input[data.length + 2] = input[data.length + 3] = -1;
        inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            // Inflates until the inflater wants more input or reaches the end of a stream, writing
            // each chunk of up to 8192 bytes.
            while (!inflater.needsInput() && !inflater.finished()) {
                out.write(buffer, 0, inflater.inflate(buffer));
            }
            // Data that ended in a final block leaves the inflater finished: the next message starts anew.
            if (inflater.finished()) {
                inflater.reset();
            }
        } catch (DataFormatException e) {
            // Corrupt deflate data becomes a ProtocolException, the same kind of failure as other
            // framing errors.
            throw new ProtocolException(e.getMessage());
        }
        return out.toByteArray();
    }
}
