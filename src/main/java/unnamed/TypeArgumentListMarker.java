package unnamed;

/** A list of type arguments. */
public interface TypeArgumentListMarker {
}
