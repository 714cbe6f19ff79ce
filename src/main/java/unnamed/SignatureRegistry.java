// Predefined function signatures by key owner.name(parameters)return.
package unnamed;

import java.util.LinkedHashMap;

public class SignatureRegistry {
    public final LinkedHashMap<String, PredefinedSignature> signatures = new LinkedHashMap<>();
}
