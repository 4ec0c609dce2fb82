package unnamed;

import android.util.Log;

/**
 * Writes a message to the Android log at warning level under the tag "Config".
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.w("Config", message);
    }
}
