package unnamed;

import kotlin.reflect.KClass;

/** Turns Java classes into Kotlin class references; Reflection.FACTORY is the same factory. */
public class ClassRefs {
    public static final Reflection FACTORY = new Reflection();

    public KClass classOf(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
