package unnamed;

import android.content.Context;
import java.lang.reflect.Method;

/**
 * One view property setter: its name, its index for indexed setters, and the manager method it
 * calls.
 */
public class PropSetter {
    public final String propName;
    public final Integer index;
    public final Method setterMethod;

    public PropSetter(String propName, Integer index, Method setterMethod) {
        this.propName = propName;
        this.index = index;
        this.setterMethod = setterMethod;
    }

    // Converts a number to the setter's (last) parameter type, primitive or boxed; other values pass as they are.
    public Object convert(Object value, Context context) {
        Class<?>[] types = setterMethod.getParameterTypes();
        Class<?> type = types[types.length - 1];
        if (!(value instanceof Number) || !(type.isPrimitive() || Number.class.isAssignableFrom(type))) {
            return value;
        }
        Number n = (Number) value;
        switch (type.getSimpleName().toLowerCase()) {
            case "int": case "integer": return n.intValue();
            case "long": return n.longValue();
            case "float": return n.floatValue();
            case "double": return n.doubleValue();
            case "short": return n.shortValue();
            case "byte": return n.byteValue();
            default: return value;
        }
    }
}
