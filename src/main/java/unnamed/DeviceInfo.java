/*
 * Reports the device's type as Android. The enum gives each type's name in lower case.
 */
package unnamed;

/** The device service of an Android device. */
public final class DeviceInfo implements DeviceService {
    public enum Type {
        ANDROID;

        public String getName() {
            // Locale.ROOT keeps the lower-casing the same under any default locale, so ANDROID
            // gives "android".
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    @Override
    public Type getType() {
        return Type.ANDROID;
    }
}
