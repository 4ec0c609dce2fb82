package unnamed;

/**
 * Rounds a double to the nearest int, clamping at the int range.
 */
public final class MathHelpers {
    private MathHelpers() {
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round rounds halves up and the result is then clamped: 2.5 gives 3, -2.5 gives -2,
        // and 1e10 gives Integer.MAX_VALUE.
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }
}
