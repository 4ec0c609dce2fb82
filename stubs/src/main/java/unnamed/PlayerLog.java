package unnamed;

import android.util.Log;

// Stand-in for ExoPlayer's Log (named PlayerLog in the project).
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * ExoPlayer's Log instead appends the throwable to the message.
     */
    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
