package unnamed;

/** MultiFacade's name for a type that is not computed on demand. */
public abstract class UnwrappedKotlinType extends KotlinTypeBase {
}
