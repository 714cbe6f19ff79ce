/*
 * String equality and prefix checks that forward to Kotlin's StringsKt, with case-insensitivity
 * given as a flag.
 */
package unnamed;

import kotlin.text.StringsKt;

/** String comparisons, handed on to kotlin-stdlib. */
public class StringsExt {
    public static boolean equalsIgnoreCase(String a, String b) {
        return StringsKt.equals(a, b, true);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }
}
