// Names of annotations that filters look for.
package unnamed;

public class AnnotationNames {
    // Marks a declaration that exists only on some platforms.
    public static final String MARKER = "kotlin.internal.PlatformDependent";
}
