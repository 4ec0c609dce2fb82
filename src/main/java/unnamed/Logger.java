/*
 * Writes SDK messages to the Android log at the level's priority, under one fixed tag.
 */
package unnamed;

import android.util.Log;

/** The SDK's logger: writes to the Android log under the tag "OneSignal". */
public final class Logger {
    private Logger() {
    }

    public static void log(LogLevel level, String message, Throwable error) {
        // With an error, its stack trace follows the message on a new line. Without one, the
        // message is written alone.
        Log.println(level.priority, "OneSignal", error == null ? message : message + "\n" + Log.getStackTraceString(error));
    }
}
