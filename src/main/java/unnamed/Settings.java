package unnamed;

/** Stands for the settings a ClassicTypeSystemContext can be built from; it reads none of them. */
public class Settings {
}
