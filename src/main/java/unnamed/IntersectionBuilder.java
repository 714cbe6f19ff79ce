package unnamed;

/** MultiFacade's name for the intersector. */
public class IntersectionBuilder extends TypeIntersector {
    public static final IntersectionBuilder INSTANCE = new IntersectionBuilder();
}
