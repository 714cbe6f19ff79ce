package unnamed;

import kotlin.reflect.KClass;

/** MultiFacade's name for the class reference factory of ClassRefs. */
public class Reflection extends ClassRefs {
    public KClass kotlinClass(Class type) {
        return classOf(type);
    }
}
