/*
 * Runnable whose kind picks its job: kind 17 finishes the activity, and any other kind fetches
 * image bytes and answers the channel result. The fetch runs on whatever thread runs this task.
 * Both the success reply and the error reply are posted back to the UI thread.
 */
package unnamed;

import com.jalnodex.tv2.MainActivity;

import java.util.Map;

/** Kind 17 closes the activity; kind 1 fetches an image off the main thread and replies on it. */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String url;
    public final Map headers;
    public final ChannelResult result;

    public ActivityTask(int kind, MainActivity activity) {
        // Leaves url, headers and result null; only the kind 17 path reads none of them.
        this(activity, null, null, null, kind);
    }

    public ActivityTask(MainActivity activity, String url, Map headers, ChannelResult result, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.headers = headers;
        this.result = result;
    }

    @Override
    public void run() {
        if (kind == 17) {
            activity.finish();
            return;
        }
        try {
            byte[] bytes = MainActivity.fetchImageBytes(url, headers, 0);
            activity.runOnUiThread(() -> result.success(bytes));
        } catch (Throwable e) {
            // A null exception message becomes the string "null" through String.valueOf.
            activity.runOnUiThread(() -> result.error("FETCH_FAILED", String.valueOf(e.getMessage()), null));
        }
    }
}
