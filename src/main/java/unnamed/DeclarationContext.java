// Stands for the declaration (a class) that holds the descriptor being filtered.
package unnamed;

public interface DeclarationContext {
}
