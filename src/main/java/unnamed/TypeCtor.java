package unnamed;

import java.util.Collection;
import java.util.List;

/** A type constructor: what a type applies its arguments to. */
public abstract class TypeCtor implements ConstructorMarker {
    /** The class or type parameter this constructor is of, or null for one that no declaration names. */
    public abstract Classifier getDeclaration();

    public abstract List getParameters();

    public abstract Collection supertypes();
}
