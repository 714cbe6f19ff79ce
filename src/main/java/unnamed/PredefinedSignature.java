package unnamed;

import java.util.List;

/** The qualifiers and flags stored for one predefined function signature. */
public class PredefinedSignature {
    public final TypeQualifiers returnQualifiers;
    public final List<TypeQualifiers> parameterQualifiers;
    public final int flags;

    public PredefinedSignature(TypeQualifiers returnQualifiers, List<TypeQualifiers> parameterQualifiers, int flags) {
        this.returnQualifiers = returnQualifiers;
        this.parameterQualifiers = parameterQualifiers;
        this.flags = flags;
    }
}
