// A declaration that carries annotations.
package unnamed;

public interface AnnotatedDescriptor {
    AttributeList getAnnotations();
}
