package unnamed;

/** The constructor of a captured type. */
public interface CapturedConstructorMarker extends ConstructorMarker {
}
