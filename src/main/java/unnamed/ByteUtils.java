package unnamed;

/** Shared byte-array constants. */
public class ByteUtils {
    public static final byte[] EMPTY = new byte[0];
}
