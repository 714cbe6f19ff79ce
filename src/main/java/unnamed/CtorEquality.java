package unnamed;

/** Decides whether two type constructors are to be taken as equal. */
public interface CtorEquality {
    boolean areEqual(TypeCtor first, TypeCtor second);
}
