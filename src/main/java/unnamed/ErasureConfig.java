package unnamed;

/** Marks a MultiFacade built to erase type parameters to their upper bounds. */
public class ErasureConfig {
}
