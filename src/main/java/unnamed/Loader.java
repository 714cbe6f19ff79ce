// Stands for the loader ClassicTypeSystemContext keeps in a static field (never assigned).
package unnamed;

public interface Loader {
}
