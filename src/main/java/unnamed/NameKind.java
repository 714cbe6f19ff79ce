// What a qualified name part is: a class, a package, or a local class.
package unnamed;

public enum NameKind {
    CLASS, PACKAGE, LOCAL
}
