package unnamed;

/** A type argument: a projection or a star. */
public interface TypeArgumentMarker {
}
