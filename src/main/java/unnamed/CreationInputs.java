/*
 * Immutable bundle of the application context and two clocks, wall and monotonic, handed to
 * backend creation as one value.
 */
package unnamed;

import android.content.Context;

/** What every transport backend is created with. */
public final class CreationInputs {
    public final Context applicationContext;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;

    public CreationInputs(Context applicationContext, TimeSource wallClock, TimeSource monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
