package unnamed;

/** Any type of the type model, as the type-system queries see it. */
public interface TypeMarker {
}
