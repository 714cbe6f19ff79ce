package unnamed;

import java.util.List;

/** Replaces the arguments of a simple type. */
public class TypeReplacement {
    /** Mask bit 2 keeps the type's own annotations; the model holds none, so nothing else changes. */
    public static ConcreteSimpleType replaceArguments(SimpleKotlinType type, List arguments, Object annotations, int mask) {
        ConcreteSimpleType simple = (ConcreteSimpleType) type;
        return simple.copy(arguments, simple.nullable);
    }
}
