/*
 * Holds the user's two mutable ids, read through getters. Either id may be null.
 */
package unnamed;

/** The user's ids: the SDK's own and the app's. */
public class IdentityModel {
    public String onesignalId;
    public String externalId;

    public IdentityModel(String onesignalId, String externalId) {
        this.onesignalId = onesignalId;
        this.externalId = externalId;
    }

    public String getOnesignalId() {
        return onesignalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
