package unnamed;

/** A simple type, which is also the list of its own type arguments. */
public abstract class SimpleKotlinType extends UnwrappedType implements SimpleMarker, ArgumentListMarker {
}
