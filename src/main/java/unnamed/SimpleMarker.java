package unnamed;

/** MultiFacade's name for a simple type. */
public interface SimpleMarker extends SimpleTypeMarker {
}
