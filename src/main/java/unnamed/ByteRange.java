package unnamed;

/** A byte range parsed from a Content-Range header; end is Integer.MAX_VALUE when open. */
public class ByteRange {
    // The Pattern that splits "bytes 0-99/200" into unit, start, end and total.
    public static final LazyValue SEPARATOR_PATTERN = new LazyValue(new DispatchLambda(0, null));
    public final int start;
    public final int end;

    public ByteRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
