/*
 * Reads the JVM default zone, so changing the default changes the id returned.
 */
package unnamed;

import java.util.TimeZone;

public final class TimeZones {
    private TimeZones() {
    }

    /** The device's time zone id, e.g. "Europe/Paris". */
    public static String currentTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
}
