package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** List factories handed on to the Kotlin standard library. */
public class Lists {
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
