package unnamed;

/** Why a type was captured. */
public enum CaptureKind implements CaptureMode {
    FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION
}
