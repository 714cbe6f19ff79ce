package unnamed;

import java.util.Map;

/** The arguments that stand for type parameters, keyed by parameter. */
public class SubstitutionMap {
    public final Map<Classifier, ArgumentMarker> arguments;

    public SubstitutionMap(Map<Classifier, ArgumentMarker> arguments) {
        this.arguments = arguments;
    }

    /** The argument for a type parameter's type, or null for any other type. */
    public ArgumentMarker get(KotlinTypeBase type) {
        return arguments.get(type.getConstructor().getDeclaration());
    }
}
