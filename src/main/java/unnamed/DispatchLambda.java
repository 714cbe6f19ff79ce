package unnamed;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * A deferred computation picked by id: 0 gives the pattern that splits a Content-Range value such
 * as "bytes 0-99/200" into its unit, start, end and total; 1 gives the error type that stands for
 * an upper bound the eraser in captured could not compute.
 */
public class DispatchLambda implements Function0 {
    public final int id;
    public final Object captured;

    public DispatchLambda(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        if (id == 0) {
            return Pattern.compile("[ /-]");
        }
        return ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[]{String.valueOf(captured)});
    }
}
