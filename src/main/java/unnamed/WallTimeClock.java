/*
 * Reports the current time by calling System.currentTimeMillis on every request.
 */
package unnamed;

/** Wall-clock time in milliseconds. */
public final class WallTimeClock implements TimeSource {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
