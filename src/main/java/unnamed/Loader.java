package unnamed;

/** Stands for the loader ClassicTypeSystemContext keeps in a static field (never assigned). */
public interface Loader {
}
