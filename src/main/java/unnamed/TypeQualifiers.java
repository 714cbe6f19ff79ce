package unnamed;

/** Stands for the qualifiers (such as nullability) a signature gives one type. */
public class TypeQualifiers {
}
