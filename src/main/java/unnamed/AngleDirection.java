package unnamed;

/** A gradient direction given as an angle in degrees (0 is to top, 90 is to right). */
public class AngleDirection implements GradientDirection {
    public final double angle;

    public AngleDirection(double angle) {
        this.angle = angle;
    }
}
