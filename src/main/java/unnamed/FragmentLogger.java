/*
 * Asks the Android log whether the tag "FragmentManager" is enabled at the given level.
 */
package unnamed;

import android.util.Log;

/** Whether the fragment manager logs at a level. */
public final class FragmentLogger {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
