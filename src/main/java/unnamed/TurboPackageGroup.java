package unnamed;

import java.util.List;

/** The one module that holds every turbo package source, added after all other modules. */
public class TurboPackageGroup {
    public List packages;
}
