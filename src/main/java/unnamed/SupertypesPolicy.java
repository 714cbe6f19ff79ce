package unnamed;

/** Computes supertypes of a type by substituting its arguments for its constructor's parameters. */
public class SupertypesPolicy implements SupertypeStrategy {
    public final Substitution substitution;

    public SupertypesPolicy(Substitution substitution) {
        this.substitution = substitution;
    }
}
