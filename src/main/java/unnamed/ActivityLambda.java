/*
 * Supplies the activity's default shared preferences: the file named after the package plus
 * "_preferences", opened with mode 0 (private) on each get call.
 */
package unnamed;

import com.jalnodex.tv2.MainActivity;

/** Kind 2: the activity's shared preferences. */
public final class ActivityLambda implements Provider {
    public final int kind;
    public final MainActivity activity;

    public ActivityLambda(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object get() {
        return activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
    }
}
