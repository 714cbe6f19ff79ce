package unnamed;

/** A type as a typed value answers it. */
public interface AbstractType extends TypeMarker {
}
