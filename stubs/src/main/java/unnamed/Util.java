package unnamed;

import android.net.Uri;
import android.os.Build;

import java.util.Locale;
import java.util.Objects;

// Stand-in for ExoPlayer's Util (also named MediaUtil and PlatformUtil in the project).
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String DEVICE_DEBUG_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + SDK_INT;

    private Util() {
    }

    /** 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other, from the URI's scheme and path. */
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath();
        if (path == null) {
            return 4;
        }
        path = path.toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        return path.matches(".*\\.isml?(/manifest(\\(.+\\))?)?") ? 1 : 4;
    }

    public static long usToMs(long timeUs) {
        return timeUs == C.TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return timeMs == C.TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Media usage (1) and the others the stand-in meets play on the music stream (3). */
    public static int getStreamTypeForAudioUsage(int usage) {
        // The usage argument is ignored here, unlike ExoPlayer, which maps alarm usage to the
        // alarm stream, for example.
        return 3;
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
