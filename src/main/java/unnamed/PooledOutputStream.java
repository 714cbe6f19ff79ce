/*
 * Accumulates written bytes in a buffer borrowed from a pool, swapping in a larger pooled buffer
 * when full and returning the buffer on close.
 */
package unnamed;

import java.util.Arrays;

/** A growable byte buffer taken from a MemoryPool and given back to it on close. */
public class PooledOutputStream {
    private final MemoryPool pool;
    private byte[] buf;
    public int count;

    public PooledOutputStream(MemoryPool pool, int capacity) {
        this.pool = pool;
        this.buf = pool.get(capacity);
    }

    public void write(byte[] b, int off, int len) {
        if (count + len > buf.length) {
            // The buffer grows to at least double its size: with 10 bytes in a 16-byte buffer,
            // writing 20 more asks for max(32, 30) = 32.
            byte[] bigger = pool.get(Math.max(2 * buf.length, count + len));
            System.arraycopy(buf, 0, bigger, 0, count);
            pool.release(buf);
            buf = bigger;
        }
        System.arraycopy(b, off, buf, count, len);
        count += len;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf, count);
    }

    public void close() {
        if (buf != null) {
            pool.release(buf);
            buf = null;
        }
    }
}
