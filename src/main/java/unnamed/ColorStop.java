package unnamed;

/** One gradient colour stop: an ARGB colour and a position, null when it is to be worked out. */
public class ColorStop {
    public final Integer color;
    public final Float position;

    public ColorStop(Integer color, Float position) {
        this.color = color;
        this.position = position;
    }
}
