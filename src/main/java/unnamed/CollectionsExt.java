package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** List helpers handed on to the Kotlin standard library; ListUtils names the same ones. */
public class CollectionsExt {
    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /**
     * The mask marks defaulted parameters as Kotlin numbers them: 1 separator, 2 prefix, 4
     * postfix, 8 limit, 16 truncation marker, 32 transform.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
