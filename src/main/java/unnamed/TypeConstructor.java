package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The type constructor of a class or type parameter, equal to every other of the same declaration.
 * With no declaration it is an intersection of its supertypes, equal to every other over the same
 * types, or with possible types an integer literal type.
 */
public class TypeConstructor extends TypeCtor {
    public final Classifier declaration;
    public final Collection supertypes;
    /** The types an integer literal may take, or null for any other constructor. */
    public Set possibleTypes;

    public TypeConstructor(Classifier declaration, Collection supertypes) {
        this.declaration = declaration;
        this.supertypes = supertypes;
    }

    @Override
    public Classifier getDeclaration() {
        return declaration;
    }

    @Override
    public List getParameters() {
        return declaration instanceof ClassLike ? ((ClassLike) declaration).parameters : List.of();
    }

    @Override
    public Collection supertypes() {
        return supertypes;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TypeConstructor && (declaration != null ? declaration == ((TypeConstructor) other).declaration
                : TypeSystemUtils.isIntersection(this) && TypeSystemUtils.isIntersection((TypeConstructor) other) && new HashSet<>(supertypes).equals(new HashSet<>(((TypeConstructor) other).supertypes)));
    }

    @Override
    public int hashCode() {
        return declaration != null ? declaration.hashCode() : TypeSystemUtils.isIntersection(this) ? new HashSet<>(supertypes).hashCode() : super.hashCode();
    }

    @Override
    public String toString() {
        return declaration != null ? declaration.name : "{" + CollectionsExt.joinToString(supertypes, " & ", null, null, null, 62) + "}";
    }
}
