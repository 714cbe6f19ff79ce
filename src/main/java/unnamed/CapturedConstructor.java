package unnamed;

import java.util.List;

/** The constructor of a captured type, holding the projection it captured. */
public class CapturedConstructor extends TypeConstructor implements CapturedConstructorMarker {
    public final ArgumentMarker projection;

    public CapturedConstructor(ArgumentMarker projection) {
        super(null, List.of());
        this.projection = projection;
    }

    @Override
    public String toString() {
        return "Captured(" + projection + ")";
    }
}
