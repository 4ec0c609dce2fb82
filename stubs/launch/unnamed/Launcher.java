/*
 * Unlike a live Dart app, nothing here reacts to replies or events: the calls file is replayed
 * line by line in order, blank and # lines are skipped, and one report follows each call and the
 * final destroy.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnodex.tv2.MainActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the Dart app: launches MainActivity under Robolectric (with the link in -Dlink,
 * if any), replays the calls file in -Dcalls, one call a line ("CHANNEL METHOD JSON" for a method
 * channel, "CHANNEL JSON" for a pigeon channel), and prints each reply, each call or event the
 * app sends to the Dart side, each toast, each activity it starts and whether it is finishing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        DartSide dart = new DartSide(activity.messenger, LauncherCodec.codec());
        int toasts = 0;
        report(activity, dart, toasts);
        toasts = ShadowToast.shownToastCount();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split(" ", 3);
            System.out.println("> " + line);
            if (parts.length > 1 && (parts[1].startsWith("[") || parts[1].startsWith("{"))) {
                Object message = toJava(new JSONTokener(line.substring(parts[0].length() + 1)).nextValue());
                System.out.println("  reply: " + dart.send(parts[0], LauncherCodec.message(parts[0], message)));
            } else {
                Object args = parts.length > 2 ? toJava(new JSONTokener(parts[2]).nextValue()) : null;
                System.out.println("  reply: " + dart.invoke(parts[0], parts[1], args));
            }
            report(activity, dart, toasts);
            toasts = ShadowToast.shownToastCount();
        }
        controller.pause().stop().destroy();
        report(activity, dart, toasts);
    }

    private static void report(MainActivity activity, DartSide dart, int toastsBefore) throws InterruptedException {
        // lets background threads (a player preparing its media) post their results first
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (String received : dart.received) {
            System.out.println("  to dart: " + received);
        }
        dart.received.clear();
        if (ShadowToast.shownToastCount() > toastsBefore) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  started: " + started.getAction() + " " + started.getData() + " " + started.getType()
                    + (inner != null ? " (" + inner.getAction() + " " + inner.getType() + ")" : ""));
        }
        System.out.println("  finishing: " + activity.isFinishing());
    }

    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
