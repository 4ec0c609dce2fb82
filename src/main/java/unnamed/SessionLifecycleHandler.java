/*
 * onSessionEnded gets the length in milliseconds, not the seconds that the operations carry.
 */
package unnamed;

/** Told when a session starts, is active again, and ends. */
public interface SessionLifecycleHandler {
    void onSessionStarted();

    void onSessionActive();

    void onSessionEnded(long durationMs);
}
