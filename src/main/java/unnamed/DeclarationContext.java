package unnamed;

/** Stands for the declaration (a class) that holds the descriptor being filtered. */
public interface DeclarationContext {
}
