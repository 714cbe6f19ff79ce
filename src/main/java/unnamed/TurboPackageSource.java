package unnamed;

/**
 * A PackageSource whose modules load through the turbo module system, so it joins the turbo group.
 */
public interface TurboPackageSource extends PackageSource {
}
