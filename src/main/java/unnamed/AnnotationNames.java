package unnamed;

/** Names of annotations that filters look for. */
public class AnnotationNames {
    // Marks a declaration that exists only on some platforms.
    public static final String MARKER = "kotlin.internal.PlatformDependent";
}
