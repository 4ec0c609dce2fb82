/*
 * Each line puts the message, a colon and the value under the ServiceHost tag, for example "save
 * failed: x".
 */
package unnamed;

import android.util.Log;

/** The service's logger; failureLog writes error lines. */
public final class ServiceLogger {
    public final Channel failureLog = new Channel();

    public static final class Channel {
        public void log(Object value, String message) {
            Log.e("ServiceHost", message + ": " + value);
        }
    }
}
