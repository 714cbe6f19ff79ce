package unnamed;

/** What a type-system context is to a CheckerState. */
public interface TypeCheckerContext {
}
