package unnamed;

/** Converts values for the JavaScript side and tells which kind it answers. */
public interface ValueConverter {
    ReturnKind getReturnType();

    Object convertValue(Object object);
}
