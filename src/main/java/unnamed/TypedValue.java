package unnamed;

/** A value that can tell its type. */
public interface TypedValue {
    AbstractType getType();
}
