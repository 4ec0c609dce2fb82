/*
 * clamp keeps a value within [min, max]: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
 * atMost only caps from above.
 */
package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int atMost(int value, int max) {
        return Math.min(value, max);
    }
}
