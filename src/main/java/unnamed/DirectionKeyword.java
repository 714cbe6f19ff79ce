package unnamed;

/** The corner keywords of a gradient direction, in the ordinal order createGradientShader reads. */
public enum DirectionKeyword {
    TO_TOP_RIGHT, TO_BOTTOM_RIGHT, TO_TOP_LEFT, TO_BOTTOM_LEFT
}
