/*
 * Answers platform channel calls for the activity. handlerId, fixed at construction, chooses which
 * group of methods an instance serves: security scan, DRM support, image fetch, picture-in-picture
 * enter or update, string preferences, sharing and app info, install from URL, invite token, or
 * volume and brightness. Each branch reads loosely typed arguments and falls back to null or a
 * default when a key is missing or has the wrong type. It then replies exactly once or hands the
 * result to a background task, and unknown methods get notImplemented. State such as the scan
 * result, playback flags and invite token lives on the activity.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.jalnodex.tv2.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainMethodCallHandler implements ChannelCallHandler {
    /**
     * Selects the branch in onCall; any value outside 0 to 8 falls to the volume and brightness
     * group.
     */
    public final int handlerId;
    public final MainActivity activity;
    
    public MainMethodCallHandler(MainActivity activity, int i) {
        super();
        this.handlerId = i;
        this.activity = activity;
    }

    @Override
    public final void onCall(ChannelCall call, ChannelResult result) throws PackageManager.NameNotFoundException {
        MainActivity mainActivity = this.activity;
        
        switch (this.handlerId) {
            case 0: {
                if (ObjectChecks.areEqual(call.method, "check")) {
                    // The scan runs only while no result is stored on the activity; later calls
                    // reuse the stored one.
                    SecurityCheckResult checkResult = mainActivity.securityCheckResult;
                    if (checkResult == null) checkResult = SecurityChecks.scan(mainActivity);
                    mainActivity.securityCheckResult = checkResult;

                    NamedValue allowedValue = new NamedValue("allowed", checkResult.allowed);
                    ArrayList failed = checkResult.issues;

                    // Presizes the list from the issue list before converting each finding.
                    ArrayList issueList = new ArrayList(CollectionUtil.sizeOrDefault(failed, 10));

                    int size = failed.size();
                    for (int i = 0; i < size; i++) {
                        SecurityFinding issue = (SecurityFinding) failed.get(i);

                        NamedValue codeValue = new NamedValue("code", issue.code);
                        NamedValue messageValue = new NamedValue("message", issue.message);

                        // Each finding becomes a map of code and message, so the reply is shaped
                        // like {allowed, issues: [{code, message}, ...]}.
                        issueList.add(MapUtils.mapOf(codeValue, messageValue));
                    }

                    NamedValue issuesValue = new NamedValue("issues", issueList);
                    Map scanResult = MapUtils.mapOf(allowedValue, issuesValue);

                    result.success(scanResult);
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 1: {
                String method = call.method;
                if (ObjectChecks.areEqual(method, "supportsWidevine")) {
                    result.success(MainActivity.supportsDrmScheme("widevine"));
                } else if (ObjectChecks.areEqual(method, "supportsDrmScheme")) {
                    Object args = call.arguments;
                    String scheme = null;
                    // A non-String argument is passed on as a null scheme.
                    if (args instanceof String) scheme = (String)args;

                    result.success(MainActivity.supportsDrmScheme(scheme));
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 2: {
                if (ObjectChecks.areEqual(call.method, "fetch")) {
                    Object args = call.arguments;
                    Map map = null;
                    if (args instanceof Map) map = (Map)args;

                    Object url = null;
                    if (map != null) url = map.get("url");

                    String url_ = null;
                    if (url instanceof String) url_ = (String)url;

                    Object hdrs = null;
                    if (map != null) hdrs = map.get("headers");

                    Map headers = null;
                    if (hdrs instanceof Map) headers = (Map)hdrs;

                    // A missing, non-String or blank URL is rejected with INVALID_URL. Headers
                    // that are not a Map are passed as null.
                    if (url_ != null && !StringHelpers.isBlank(url_)) {
                        // The download runs on a new thread and this branch sends no reply itself;
                        // the result object is handed to the task.
                        new Thread(
                            new ActivityTask(
                                mainActivity,
                                url_,
                                headers,
                                result,
                                1
                            )
                        ).start();
                    } else {
                        result.error("INVALID_URL", "Image URL is empty", null);
                    }
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 3: {
                if (ObjectChecks.areEqual(call.method, "enter")) {
                    // 16:9 is the default ratio, kept when aspectRatio is absent or not a number.
                    // A caller value such as 1.3333 replaces it.
                    double aspectRatio_ = 1.7777777777777777d;
                    Object obj = call.arguments;
                    Map map = null;
                    if (obj instanceof Map) map = (Map)obj;

                    Object ratio = null;
                    if (map != null) ratio = map.get("aspectRatio");

                    Number number = null;
                    if (ratio instanceof Number) number = (Number)ratio;

                    if (number != null) aspectRatio_ = number.doubleValue();

                    Object sourceRect = null;
                    if (map != null) sourceRect = map.get("sourceRect");

                    // Replies with whatever enterPipWithAspect returns.
                    result.success(mainActivity.enterPipWithAspect(aspectRatio_, MainActivity.parseRect(sourceRect)));
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 4: {
                if (ObjectChecks.areEqual(call.method, "update")) {
                    // Every field is overwritten on each update. An empty map therefore clears
                    // playing and autoPipEnabled, resets the ratio to 16:9 and stores
                    // parseRect(null) as the source rect.
                    double aspectRatio_ = 1.7777777777777777d;
                    Object args = call.arguments;
                    Map map = null;
                    if (args instanceof Map) map = (Map)args;

                    Object playing = null;
                    if (map != null) playing = map.get("playing");

                    Boolean playing_ = null;
                    if (playing instanceof Boolean) playing_ = (Boolean)playing;

                    boolean playing__ = false;
                    if (playing_ != null) playing__ = playing_.booleanValue();

                    mainActivity.playing = playing__;

                    Object autoPictureInPictureEnabled = null;
                    if (map != null) autoPictureInPictureEnabled = map.get("autoPictureInPictureEnabled");

                    Boolean autoPictureInPictureEnabled_ = null;
                    if (autoPictureInPictureEnabled instanceof Boolean) autoPictureInPictureEnabled_ = (Boolean)autoPictureInPictureEnabled;

                    boolean autoPictureInPictureEnabled__ = false;
                    if (autoPictureInPictureEnabled_ != null) autoPictureInPictureEnabled__ = autoPictureInPictureEnabled_.booleanValue();

                    mainActivity.autoPipEnabled = autoPictureInPictureEnabled__;

                    Object ratio = null;
                    if (map != null) ratio = map.get("aspectRatio");

                    Number number = null;
                    if (ratio instanceof Number) number = (Number)ratio;

                    if (number != null) aspectRatio_ = number.doubleValue();

                    mainActivity.aspectRatio = aspectRatio_;

                    Object obj = null;
                    if (map != null) obj = map.get("sourceRect");

                    mainActivity.pipSourceRect = MainActivity.parseRect(obj);

                    Object keepScreenOn = null;
                    if (map != null) keepScreenOn = map.get("keepScreenOn");

                    Boolean keepScreenOn_ = null;
                    if (keepScreenOn instanceof Boolean) keepScreenOn_ = (Boolean)keepScreenOn;

                    boolean keepScreenOn__ = false;
                    if (keepScreenOn_ != null) keepScreenOn__ = keepScreenOn_.booleanValue();

                    // Reads the playing flag just stored, so the screen stays on while playing or
                    // when keepScreenOn is true, and the flag is cleared otherwise.
                    if (mainActivity.playing || keepScreenOn__) {
                        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }

                    result.success(true);
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 5: {
                Object args = call.arguments;
                Map map = null;
                if (args instanceof Map) map = (Map)args;

                Object key = null;
                if (map != null) key = map.get("key");

                String key_ = null;
                if (key instanceof String) key_ = (String)key;

                String method = call.method;

                // A switch on a null string throws NullPointerException, so a null method name is
                // answered before the switch.
                if (method == null) {
                    result.notImplemented();

                    return;
                }

                switch (method) {
                    case "removeString":
                        // A missing or non-String key replies false rather than an error.
                        if (key_ == null) {
                            result.success(false);
                            return;
                        }

                        ((SharedPreferences)mainActivity.preferences.getValue()).edit().remove(key_).apply();

                        // apply writes in the background, so this reply can arrive before the
                        // removal reaches storage.
                        result.success(true);
                        return;
                    case "setString":
                        Object value = null;
                        if (map != null) value = map.get("value");

                        String value_ = null;
                        if (value instanceof String) value_ = (String)value;

                        // Both key and value must be strings; a missing or wrong-typed one gives
                        // invalid_arguments.
                        if (key_ == null || value_ == null) {
                            result.error("invalid_arguments", "setString requires string key and value.", null);

                            return;
                        }

                        ((SharedPreferences)mainActivity.preferences.getValue()).edit().putString(key_, value_).commit();

                        // commit writes synchronously, so the value is stored before this reply,
                        // unlike the apply used for removal.
                        result.success(true);
                        return;
                    case "getString":
                        Object str = null;
                        // A missing or non-String key, or an absent entry, all reply null.
                        if (key_ != null) str = ((SharedPreferences)mainActivity.preferences.getValue()).getString(key_, null);

                        result.success(str);
                        return;
                }

                // Reached for any method name the switch does not handle.
                result.notImplemented();

                return;
            }
            case 6: {
                Object args = call.arguments;
                Map map = null;
                if (args instanceof Map) map = (Map)args;

                String method = call.method;
                if (method != null) {
                    switch (method) {
                        case "shareText": {
                            Object text = null;
                            if (map != null) text = map.get("text");

                            String text_ = null;
                            if (text instanceof String) text_ = (String)text;

                            boolean shared = false;

                            // Blank or missing text replies false without starting anything.
                            if (text_ != null && !StringHelpers.isBlank(text_)) {
                                try {
                                    Intent intent = new Intent("android.intent.action.SEND");
                                    intent.setType("text/plain");
                                    intent.putExtra("android.intent.extra.TEXT", text_);

                                    // A null chooser title leaves the title to the system.
                                    String chooser = null;
                                    mainActivity.startActivity(Intent.createChooser(intent, chooser));

                                    shared = true;
                                } catch (Throwable e) {
                                    shared = false;
                                }
                            }

                            result.success(shared);
                            return;
                        }
                        case "exitApp":
                            // Replies null after asking the activity to finish and remove its
                            // task.
                            mainActivity.finishAndRemoveTask();

                            result.success(null);
                            return;
                        case "openUrl": {
                            Object url = null;
                            if (map != null) url = map.get("url");

                            String url_ = null;
                            if (url instanceof String) url_ = (String)url;

                            boolean ok = false;
                            // As with shareText, a missing or blank URL, or a failure to start the
                            // viewer, replies false.
                            if (url_ != null && !StringHelpers.isBlank(url_)) {
                                try {
                                    Uri parse = Uri.parse(url_);

                                    Intent viewIntent = new Intent("android.intent.action.VIEW", parse);
                                    mainActivity.startActivity(viewIntent);

                                    ok = true;
                                } catch (Throwable e) {
                                    ok = false;
                                }
                            }

                            result.success(ok);
                            return;
                        }
                        case "appVersionCode": {
                            int versionCode = 0;

                            PackageInfo version = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);

                            int sdk = Build.VERSION.SDK_INT;
                            // From API 28 the long version code carries versionCodeMajor in its
                            // upper 32 bits. The int cast keeps only the lower 32, which is the
                            // plain versionCode.
                            if (sdk >= Build.VERSION_CODES.P) {
                                long longVersion = version.getLongVersionCode();
                                versionCode = (int)longVersion;
                            } else {
                                versionCode = version.versionCode;
                            }

                            result.success(versionCode);
                            return;
                        }
                        case "appVersion": {
                            PackageInfo version = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                            result.success(version.versionName);
                            return;
                        }
                        default:
                            break;
                    }
                }

                result.notImplemented();

                return;
            }
            case 7: {
                if (ObjectChecks.areEqual(call.method, "installFromUrl")) {
                    String url = (String)call.argument("url");

                    // A missing, non-String or blank URL is rejected before any permission check.
                    if (url == null || StringHelpers.isBlank(url)) {
                        result.error("missing_url", "url is required", null);

                        return;
                    }

                    int sdk = Build.VERSION.SDK_INT;
                    // Below API 26 there is no per-app install permission to check, so the
                    // download starts directly.
                    if (sdk >= Build.VERSION_CODES.O) {
                        if (!mainActivity.getPackageManager().canRequestPackageInstalls()) {
                            // Opens this app's unknown-sources settings page and replies with
                            // install_permission, so the caller can retry once the user allows it.
                            Uri parse = Uri.parse("package:" + mainActivity.getPackageName());
                            Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", parse);
                            mainActivity.startActivity(settingsIntent);

                            result.error("install_permission", "Please allow installing unknown apps, then tap Retry.", null);
                            return;
                        }
                    }

                    // A fresh single-thread executor is used per call. This branch sends no reply;
                    // the result object goes to the task.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(
                        new BackgroundTask(mainActivity, url, result, 5)
                    );
                    // The worker thread ends once the download is done.
                    executor.shutdown();
                } else {
                    result.notImplemented();
                }

                return;
            }
            case 8: {
                if (ObjectChecks.areEqual(call.method, "getInitialInviteToken")) {
                    // A token stored on the activity takes precedence over one read from the
                    // launch intent.
                    String token = mainActivity.inviteToken;
                    if (token == null) {
                        token = MainActivity.getInviteToken(mainActivity.getIntent());
                    }
                    // Both the stored token and the intent data are cleared before replying, so
                    // neither source yields this token again.
                    mainActivity.inviteToken = null;
                    mainActivity.getIntent().setData(null);

                    result.success(token);
                } else {
                    result.notImplemented();
                }

                return;
            }
            default: {
                // Default group, used for any handlerId not matched above.
                Object args = call.arguments;
                Map map = null;
                if (args instanceof Map) map = (Map)args;

                String method = call.method;
                if (method != null) {
                    switch (method) {
                        case "setVolume": {
                            Object volume = null;
                            if (map != null) volume = map.get("value");

                            Double volume_ = null;
                            // Any Number is widened to double; any other type leaves the value
                            // null.
                            if (volume instanceof Number) volume_ = ((Number)volume).doubleValue();

                            Object audioService = mainActivity.getSystemService("audio");

                            AudioManager audioManager = null;
                            if (audioService instanceof AudioManager) audioManager = (AudioManager)audioService;

                            if (audioManager != null) {
                                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                if (max > 0 && volume_ != null) {
                                    // The fraction is clamped to 0..1 and scaled to the music
                                    // stream's range. For example, 0.4 with max 15 gives 6, and
                                    // 1.5 is clamped to 1, giving 15. atMost then keeps the index
                                    // at or below max, and flag 0 shows no volume UI.
                                    int computed = MathHelpers.roundToInt(RangeUtils.clamp(volume_.doubleValue(), 0.0d, 1.0d) * max);

                                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, RangeUtils.atMost(computed, max), 0);
                                }
                            }

                            // Replies true even when there is no AudioManager, no range or no
                            // usable value.
                            result.success(true);
                            return;
                        }
                        case "setBrightness": {
                            Object brightness = null;
                            if (map != null) brightness = map.get("value");

                            Double brightness_ = null;
                            if (brightness instanceof Number) brightness_ = ((Number)brightness).doubleValue();

                            if (brightness_ != null) {
                                // Sets only this window's brightness override, clamped to 0..1;
                                // the system setting is left unchanged.
                                float value = (float)RangeUtils.clamp(brightness_.doubleValue(), 0.0d, 1.0d);
                                WindowManager.LayoutParams attrs = mainActivity.getWindow().getAttributes();
                                attrs.screenBrightness = value;
                                mainActivity.getWindow().setAttributes(attrs);
                            }

                            result.success(true);
                            return;
                        }
                        case "getVolume": {
                            Object audioService = mainActivity.getSystemService("audio");

                            AudioManager audioManager = null;
                            if (audioService instanceof AudioManager) audioManager = (AudioManager)audioService;

                            // Replies 0.5 when the audio service is unavailable and 0 when the
                            // stream reports no range.
                            double volume_ = 0.5d;
                            if (audioManager != null) {
                                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                if (max <= 0) {
                                    volume_ = 0.0d;
                                } else {
                                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    // For example, current 6 of max 15 gives 0.4.
                                    volume_ = RangeUtils.clamp((double)current / (double)max, 0.0d, 1.0d);
                                }
                            }

                            result.success(volume_);
                            return;
                        }
                        case "getBrightness": {
                            float brightness = mainActivity.getWindow().getAttributes().screenBrightness;
                            double brightness_ = 0.5d;
                            // A negative window value means no override is set, so the system
                            // setting on its 0 to 255 scale is read instead; 128 gives about
                            // 0.502.
                            if (brightness >= 0.0f) {
                                brightness_ = RangeUtils.clamp(brightness, 0.0d, 1.0d);
                            } else {
                                try {
                                    int system = Settings.System.getInt(mainActivity.getContentResolver(), "screen_brightness");
                                    brightness_ = RangeUtils.clamp((double)system / 255.0d, 0.0d, 1.0d);
                                } catch (Throwable e) {
                                    // If the system setting cannot be read, the reply falls back
                                    // to 0.5.
                                    brightness_ = 0.5d;
                                }
                            }

                            result.success(brightness_);
                            return;
                        }
                        default:
                            break;
                    }
                }

                result.notImplemented();

                return;
            }
        }
    }
}
