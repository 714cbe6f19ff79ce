// Shared byte-array constants.
package unnamed;

public class ByteUtils {
    public static final byte[] EMPTY = new byte[0];
}
