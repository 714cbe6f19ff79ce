package unnamed;

/** MultiFacade's name for a captured type. */
public interface CapturedMarker extends CapturedTypeMarker {
}
