package unnamed;

/** A captured type of the new inference, as CapturedTypeImpl is. */
public interface NewCapturedMarker extends CapturedMarker {
}
