// Stands for the qualifiers (such as nullability) a signature gives one type.
package unnamed;

public class TypeQualifiers {
}
