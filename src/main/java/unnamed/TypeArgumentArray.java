package unnamed;

/** ClassicTypeSystemContext's name for a list of type arguments. */
public class TypeArgumentArray extends ArgumentList {
}
