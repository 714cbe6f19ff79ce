package unnamed;

import java.util.ArrayList;

/** A list of type arguments on its own, apart from a type. */
public class ArgumentList extends ArrayList<ArgumentMarker> implements ArgumentListMarker {
}
