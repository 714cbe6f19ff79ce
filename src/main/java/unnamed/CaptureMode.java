package unnamed;

/** How a captured type came to be: CaptureKind. */
public interface CaptureMode {
}
