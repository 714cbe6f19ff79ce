package unnamed;

/** A declaration that names a type: a class or a type parameter. */
public abstract class Classifier {
    public final String name;

    protected Classifier(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
