package unnamed;

import java.util.List;

/** A flexible type: any type from its lower bound to its upper bound; it reads as its lower bound. */
public abstract class FlexibleKotlinType extends UnwrappedType {
    public final ConcreteSimpleType lowerBound;
    public final ConcreteSimpleType upperBound;

    protected FlexibleKotlinType(ConcreteSimpleType lowerBound, ConcreteSimpleType upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public TypeConstructor getConstructor() {
        return lowerBound.getConstructor();
    }

    @Override
    public List getArguments() {
        return lowerBound.getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        return lowerBound.isMarkedNullable();
    }

    @Override
    public String toString() {
        return "(" + lowerBound + ".." + upperBound + ")";
    }
}
