package unnamed;

/** MultiFacade's name for a type argument, with its type. */
public interface ArgumentMarker extends TypeArgumentMarker {
    KotlinTypeBase getType();
}
