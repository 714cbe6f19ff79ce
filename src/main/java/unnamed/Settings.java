package unnamed;

/** Stands for the settings a ClassicTypeSystemContext can be built from; it reads only NAME. */
public class Settings {
    public static final String NAME = "settings";
}
