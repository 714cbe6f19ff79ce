package unnamed;

/** A dynamic type. */
public interface DynamicTypeMarker {
}
