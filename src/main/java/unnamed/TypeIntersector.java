package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Intersects simple types. */
public class TypeIntersector {
    public static final TypeIntersector INSTANCE = new TypeIntersector();

    /**
     * Drops repeats and every type that is a supertype of another; the one type left is the
     * answer, else a type over an intersection constructor. The result is nullable only when every
     * input is; otherwise all inputs are taken as not null.
     */
    public ConcreteSimpleType intersect(List types) {
        boolean nullable = true;
        for (Object type : types) {
            nullable &= ((ConcreteSimpleType) type).nullable;
        }
        List<ConcreteSimpleType> kept = new ArrayList<>();
        for (Object type : types) {
            ConcreteSimpleType candidate = ((ConcreteSimpleType) type).withNullability(nullable);
            if (kept.stream().noneMatch(other -> isSubtype(other, candidate))) {
                kept.removeIf(other -> isSubtype(candidate, other));
                kept.add(candidate);
            }
        }
        return kept.size() == 1 ? kept.get(0) : new ConcreteSimpleType(new TypeConstructor(null, kept), List.of(), nullable);
    }

    /** For two types of one nullability: Nothing is below every type, else sup is sub or one of its supertypes. */
    private static boolean isSubtype(ConcreteSimpleType sub, ConcreteSimpleType sup) {
        return sub.equals(sup) || TypeOps.isNothing(sub.constructor) || TypeOps.allSupertypes(sub).contains(sup.withNullability(false));
    }
}
