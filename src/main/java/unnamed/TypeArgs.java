package unnamed;

/** The arguments of a type check: a CheckerState. */
public interface TypeArgs {
}
