package unnamed;

/** What a qualified name part is: a class, a package, or a local class. */
public enum NameKind {
    CLASS, PACKAGE, LOCAL
}
