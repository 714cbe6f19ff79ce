package unnamed;

import java.util.List;
import java.util.Objects;

/** Every simple type: a constructor, its arguments and a nullability; subclasses mark special kinds. */
public class ConcreteSimpleType extends SimpleType implements Cloneable {
    public TypeConstructor constructor;
    public List arguments;
    public boolean nullable;
    /** Whether this stands in for a type that inference has not found yet. */
    public boolean stub;
    /** The type alias this type was written as, or null. */
    public ConcreteSimpleType abbreviation;

    public ConcreteSimpleType(TypeConstructor constructor, List arguments, boolean nullable) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public List getArguments() {
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    /** A copy of the same kind with other arguments and nullability. */
    public ConcreteSimpleType copy(List arguments, boolean nullable) {
        try {
            ConcreteSimpleType copy = (ConcreteSimpleType) clone();
            copy.arguments = arguments;
            copy.nullable = nullable;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public ConcreteSimpleType withNullability(boolean nullable) {
        return nullable == this.nullable ? this : copy(arguments, nullable);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && constructor.equals(((ConcreteSimpleType) other).constructor)
                && arguments.equals(((ConcreteSimpleType) other).arguments) && nullable == ((ConcreteSimpleType) other).nullable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(constructor, arguments, nullable);
    }

    @Override
    public String toString() {
        return constructor + (arguments.isEmpty() ? "" : "<" + CollectionsExt.joinToString(arguments, ", ", null, null, null, 62) + ">") + (nullable ? "?" : "");
    }
}
