package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** A type computed on first use, for types that refer to declarations not yet resolved. */
public class DeferredType extends KotlinTypeBase {
    private final LazyValue computation;

    public DeferredType(Function0 computation) {
        this.computation = new LazyValue(computation);
    }

    @Override
    public TypeConstructor getConstructor() {
        return unwrap().getConstructor();
    }

    @Override
    public List getArguments() {
        return unwrap().getArguments();
    }

    @Override
    public boolean isMarkedNullable() {
        return unwrap().isMarkedNullable();
    }

    @Override
    public UnwrappedType unwrap() {
        return ((KotlinTypeBase) computation.getValue()).unwrap();
    }
}
