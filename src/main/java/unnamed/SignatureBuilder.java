package unnamed;

import java.util.ArrayList;
import kotlin.Pair;

/**
 * Collects one function's parameter and return types with their qualifiers for
 * addFunctionSignature.
 */
public class SignatureBuilder {
    public final ArrayList<Pair<String, TypeQualifiers>> parameters = new ArrayList<>();
    public Pair<String, TypeQualifiers> returnType;
    public int flags;

    public SignatureBuilder(MultiFacade registry, String name, String returnType) {
        this.returnType = new Pair<>(returnType, null);
    }

    // Adds a parameter of the given type.
    public void parameter(String type, TypeQualifiers qualifiers) {
        parameters.add(new Pair<>(type, qualifiers));
    }

    // Sets the return type's qualifiers.
    public void returns(TypeQualifiers qualifiers) {
        returnType = new Pair<>(returnType.getFirst(), qualifiers);
    }
}
