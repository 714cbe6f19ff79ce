// A PackageSource whose modules load through the turbo module system, so it joins the turbo group.
package unnamed;

public interface TurboPackageSource extends PackageSource {
}
