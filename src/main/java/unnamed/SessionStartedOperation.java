/*
 * Immutable record of a started session with the app id and the two user ids. It has no duration.
 */
package unnamed;

/** Tells the server a session started for the user. */
public final class SessionStartedOperation {
    public final String appId;
    public final String onesignalId;
    public final String externalId;

    public SessionStartedOperation(String appId, String onesignalId, String externalId) {
        this.appId = appId;
        this.onesignalId = onesignalId;
        this.externalId = externalId;
    }
}
