// What kind of value a ValueConverter answers.
package unnamed;

public enum ReturnKind {
    UNKNOWN, MAP, STRING
}
