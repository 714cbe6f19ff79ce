package unnamed;

/** A simple type: a constructor with arguments and a nullability. */
public interface SimpleTypeMarker extends RigidMarker {
}
