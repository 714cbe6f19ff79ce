package unnamed;

import java.util.LinkedHashMap;

/** Predefined function signatures by key owner.name(parameters)return. */
public class SignatureRegistry {
    public final LinkedHashMap<String, PredefinedSignature> signatures = new LinkedHashMap<>();
}
