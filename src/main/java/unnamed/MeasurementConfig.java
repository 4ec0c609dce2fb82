/*
 * A static volatile slot for the measurement package name, null until it is set.
 */
package unnamed;

/** Holds the measurement package name once resolved. */
public final class MeasurementConfig {
    public static volatile String packageName;

    private MeasurementConfig() {
    }
}
