package unnamed;

/** A declaration that carries annotations. */
public interface AnnotatedDescriptor {
    AttributeList getAnnotations();
}
