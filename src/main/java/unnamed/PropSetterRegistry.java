package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The property setters of a view manager, by property name. */
public class PropSetterRegistry {
    public final Map<String, PropSetter> setters = new HashMap<>();
}
