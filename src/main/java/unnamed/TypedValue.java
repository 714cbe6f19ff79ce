// A value that can tell its type.
package unnamed;

public interface TypedValue {
    AbstractType getType();
}
