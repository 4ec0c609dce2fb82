/*
 * Immutable record of one ended session: the app id, the two user ids and the length. The length
 * is in seconds, not the milliseconds that SessionLifecycleHandler reports.
 */
package unnamed;

/** Tells the server a session ended, with its length in seconds. */
public final class SessionEndedOperation {
    public final String appId;
    public final String onesignalId;
    public final String externalId;
    public final long durationSeconds;

    public SessionEndedOperation(String appId, String onesignalId, String externalId, long durationSeconds) {
        this.appId = appId;
        this.onesignalId = onesignalId;
        this.externalId = externalId;
        this.durationSeconds = durationSeconds;
    }
}
