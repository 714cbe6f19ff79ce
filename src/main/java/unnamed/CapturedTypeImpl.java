package unnamed;

import java.util.List;

/** A captured type: stands for the type of one projection, held by its constructor. */
public class CapturedTypeImpl extends ConcreteSimpleType implements NewCapturedMarker {
    public final CaptureKind captureKind;
    /** The known lower bound of the captured type, or null. */
    public final UnwrappedType lowerType;
    public boolean projectionNotNull;

    public CapturedTypeImpl(CaptureKind captureKind, CapturedConstructor constructor, UnwrappedType lowerType, boolean nullable) {
        super(constructor, List.of(), nullable);
        this.captureKind = captureKind;
        this.lowerType = lowerType;
    }
}
