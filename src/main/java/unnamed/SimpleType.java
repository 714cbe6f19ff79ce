package unnamed;

/** ClassicTypeSystemContext's name for a simple type. */
public abstract class SimpleType extends SimpleKotlinType {
}
