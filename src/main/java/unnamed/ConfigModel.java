/*
 * Holds a mutable app id, set at construction and returned by getAppId.
 */
package unnamed;

/** The SDK's config: the app it serves. */
public class ConfigModel {
    public String appId;

    public ConfigModel(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
