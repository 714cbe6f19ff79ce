// Stands for the settings a ClassicTypeSystemContext can be built from; it reads only NAME.
package unnamed;

public class Settings {
    public static final String NAME = "settings";
}
