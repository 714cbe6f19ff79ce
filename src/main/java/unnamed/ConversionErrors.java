// Failures of value conversion.
package unnamed;

public class ConversionErrors {
    // Maps cannot be converted; always throws.
    public static void mapNotSupported() {
        throw new UnsupportedOperationException("Converting a map is not supported");
    }
}
