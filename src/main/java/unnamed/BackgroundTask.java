/*
 * Runs an app update in two stages. The download runs on the calling thread; the install and the
 * reply then run on the UI thread. A download failure answers "download_failed" and stops. An
 * install failure answers "install_failed".
 */
package unnamed;

import com.jalnodex.tv2.MainActivity;

import java.io.File;

/** Kind 5: downloads the update APK, then installs it on the main thread and replies. */
public final class BackgroundTask implements Runnable {
    public final MainActivity activity;
    public final String url;
    public final ChannelResult result;
    public final int kind;

    public BackgroundTask(MainActivity activity, String url, ChannelResult result, int kind) {
        this.activity = activity;
        this.url = url;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        File apk;
        try {
            apk = activity.downloadApk(url);
        } catch (Throwable e) {
            activity.runOnUiThread(() -> result.error("download_failed", String.valueOf(e.getMessage()), null));
            // Returning here keeps the install step from running when there is no downloaded file.
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                activity.installApk(apk);
                result.success(true);
            } catch (Throwable e) {
                result.error("install_failed", String.valueOf(e.getMessage()), null);
            }
        });
    }
}
