package unnamed;

/** How supertypes are computed for a type: SupertypesPolicy. */
public interface SupertypeStrategy {
}
