package unnamed;

import java.util.Arrays;
import java.util.List;

/** An error type: stands where a type could not be had, saying why. */
public class FallbackType extends ConcreteSimpleType {
    public final ErrorKind kind;

    public FallbackType(ErrorKind kind, String[] formatParams) {
        super(new TypeConstructor(new ClassLike("[Error type: " + kind + " " + Arrays.toString(formatParams) + "]", List.of(), true, false), List.of()), List.of(), false);
        this.kind = kind;
    }
}
