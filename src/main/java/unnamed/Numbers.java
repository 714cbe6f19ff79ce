package unnamed;

import kotlin.text.StringsKt;

/** Number parsing, handed on to kotlin-stdlib. */
public class Numbers {
    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
