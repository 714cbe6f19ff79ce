// Converts values for the JavaScript side and tells which kind it answers.
package unnamed;

public interface ValueConverter {
    ReturnKind getReturnType();

    Object convertValue(Object object);
}
