package unnamed;

/** Constructor equality through equals(a, b), so that it serves as a CtorEquality too. */
public interface TypeConstructorEquality extends CtorEquality {
    boolean equals(TypeConstructor a, TypeConstructor b);

    @Override
    default boolean areEqual(TypeCtor first, TypeCtor second) {
        return equals((TypeConstructor) first, (TypeConstructor) second);
    }
}
