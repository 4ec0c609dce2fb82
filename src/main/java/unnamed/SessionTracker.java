/*
 * Registers handlers to be called on later session changes.
 */
package unnamed;

/** Tells its subscribers of session changes. */
public interface SessionTracker {
    void subscribe(SessionLifecycleHandler handler);
}
