package unnamed;

/** A type constructor. */
public interface ConstructorMarker {
}
