package unnamed;

import java.util.List;

/** A type of the model: a constructor applied to arguments, with a nullability. */
public abstract class KotlinTypeBase implements AbstractType {
    public abstract TypeConstructor getConstructor();

    public abstract List getArguments();

    public abstract boolean isMarkedNullable();

    /** The type itself, or for a type computed on demand, the type it computes. */
    public abstract UnwrappedType unwrap();
}
