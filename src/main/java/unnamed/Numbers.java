// Number parsing, handed on to kotlin-stdlib.
package unnamed;

import kotlin.text.StringsKt;

public class Numbers {
    public static Integer toIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }
}
