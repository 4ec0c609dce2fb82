package unnamed;

import android.os.SystemClock;

/** Milliseconds since boot, never going backwards. */
public final class UptimeClock implements TimeSource {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
