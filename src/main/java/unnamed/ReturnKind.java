package unnamed;

/** What kind of value a ValueConverter answers. */
public enum ReturnKind {
    UNKNOWN, MAP, STRING
}
