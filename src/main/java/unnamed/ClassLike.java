package unnamed;

import java.util.List;

/** A class, interface or object, by its qualified name such as kotlin.Any, with its type parameters. */
public class ClassLike extends Classifier {
    public final List parameters;
    public final boolean isFinal;
    public final boolean isInline;

    public ClassLike(String name, List parameters, boolean isFinal, boolean isInline) {
        super(name);
        this.parameters = parameters;
        this.isFinal = isFinal;
        this.isInline = isInline;
    }
}
