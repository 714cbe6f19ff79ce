// The one module that holds every turbo package source, added after all other modules.
package unnamed;

import java.util.List;

public class TurboPackageGroup {
    public List packages;
}
