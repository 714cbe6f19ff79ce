package unnamed;

/** The default preparation of types before a check, which the model needs none of. */
public class DefaultPreparator {
    public static final DefaultPreparator INSTANCE = new DefaultPreparator();
}
