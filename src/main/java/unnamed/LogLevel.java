/*
 * Maps the SDK's error and info levels to android.util.Log priorities for use with Log.println.
 */
package unnamed;

import android.util.Log;

/** The SDK's log levels, each with its Android log priority. */
public enum LogLevel {
    ERROR(Log.ERROR),
    INFO(Log.INFO);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
