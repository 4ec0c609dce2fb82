/*
 * Immutable bundle of the application context, a wall clock, a monotonic clock and a backend name.
 * It is passed as one value when a transport backend is created. All four fields are set only in
 * the constructor.
 */
package unnamed;

import android.content.Context;

/** The creation inputs together with the name of the backend being created. */
public final class BackendCreationInfo {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final String backendName;

    public BackendCreationInfo(Context applicationContext, TimeSource wallClock, TimeSource monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
