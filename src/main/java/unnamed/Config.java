/*
 * Holds the device info given at construction as a single immutable reference.
 */
package unnamed;

/** What the in-app messaging parts read about their host. */
public final class Config {
    public final DeviceInfo deviceInfo;

    public Config(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
