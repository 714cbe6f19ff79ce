package unnamed;

/** A type that is not flexible. */
public interface RigidMarker extends TypeMarker {
}
