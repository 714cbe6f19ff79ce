package unnamed;

import kotlin.collections.ArraysKt;

/** Array helpers handed on to the Kotlin standard library. */
public class ArrayUtils {
    public static Object first(Object[] array) {
        return ArraysKt.first(array);
    }
}
