package unnamed;

/** Failures of value conversion. */
public class ConversionErrors {
    // Maps cannot be converted; always throws.
    public static void mapNotSupported() {
        throw new UnsupportedOperationException("Converting a map is not supported");
    }
}
