// Decides which declarations are left out by their annotations.
package unnamed;

public interface DescriptorFilter {
    boolean isUnannotated(DeclarationContext context, AnnotatedDescriptor descriptor);
}
