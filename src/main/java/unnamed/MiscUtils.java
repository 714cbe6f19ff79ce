package unnamed;

import java.util.ArrayList;
import java.util.List;

/** State checks, star projection and gradient stop resolution. */
public class MiscUtils extends Checks {
    public static void checkState(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /** The type with every argument replaced by a star projection of its parameter. */
    public static UnwrappedKotlinType starProjected(SimpleKotlinType type) {
        List<StarProjection> stars = new ArrayList<>();
        for (Object parameter : type.getConstructor().getParameters()) {
            stars.add(new StarProjection((TypeParam) parameter));
        }
        return TypeReplacement.replaceArguments(type, stars, null, 2);
    }

    /**
     * Turns stop positions, lengths along a gradient line of the given length, into fractions of
     * it. A missing first position is 0, a missing last is 1, and missing ones between are spread
     * evenly between the nearest known neighbours.
     */
    public static List<ColorStop> resolveStops(ArrayList<ColorStop> stops, float length) {
        int count = stops.size();
        Float[] positions = new Float[count];
        for (int i = 0; i < count; i++) {
            Float position = stops.get(i).position;
            positions[i] = position != null ? Float.valueOf(position / length) : i == 0 ? Float.valueOf(0f) : i == count - 1 ? Float.valueOf(1f) : null;
        }
        List<ColorStop> resolved = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            if (positions[i] == null) {
                int next = i;
                while (positions[next] == null) {
                    next++;
                }
                float previous = positions[i - 1];
                positions[i] = previous + (positions[next] - previous) / (next - i + 1);
            }
            resolved.add(new ColorStop(stops.get(i).color, positions[i]));
        }
        return resolved;
    }
}
