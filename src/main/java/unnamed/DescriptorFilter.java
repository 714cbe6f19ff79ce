package unnamed;

/** Decides which declarations are left out by their annotations. */
public interface DescriptorFilter {
    boolean isUnannotated(DeclarationContext context, AnnotatedDescriptor descriptor);
}
