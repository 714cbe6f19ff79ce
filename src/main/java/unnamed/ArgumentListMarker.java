package unnamed;

/** MultiFacade's name for a list of type arguments. */
public interface ArgumentListMarker extends TypeArgumentListMarker {
}
