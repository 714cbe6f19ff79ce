package unnamed;

import java.util.ArrayList;
import java.util.Set;

/** The type-system operations that type inference needs: new flexible, intersection and captured types. */
public interface TypeSystemInferenceContext {
    CapturedTypeMarker capturedTypeOf(ConcreteSimpleType type);
    CaptureMode captureMode(CapturedTypeMarker captured);
    UnwrappedType createIntersectionType(ArrayList types);
    UnwrappedType createFlexibleType(SimpleType lower, SimpleType upper);
    Set possibleTypes(SimpleTypeMarker type);
}
