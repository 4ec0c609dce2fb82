/*
 * Tests several small pieces under Robolectric. A session listener turns session start, activity
 * and end into queued operations and refreshes the timezone property. Out-of-range session
 * durations are logged. The tests also cover an impression JSON payload, an in-app prompt's string
 * form and permission statuses, a click lambda that sends a map over a platform channel, and value
 * equality of a logger platform config. The listener fields share one queue, one session service
 * and one properties model. JUnit builds them fresh for each test method, so no state carries
 * between tests.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingPiecesTest {
    /**
     * The listener enqueues into this queue, and the tests read its entries in order: the
     * operation object and its flush flag.
     */
    final OperationQueue queue = new OperationQueue();
    final SessionService sessions = new SessionService();
    final PropertiesModel properties = new PropertiesModel();
    final SessionListener listener = new SessionListener(queue, sessions, () -> new ConfigModel("app"),
            () -> new IdentityModel("os1", "ext1"), () -> properties, new DeviceInfo());

    /**
     * Returns each log item for the tag as "priority message". The priority is the
     * android.util.Log level number, so 4 is INFO and 6 is ERROR in the assertions below.
     */
    static List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignal")) {
            out.add(item.type + " " + item.msg);
        }
        return out;
    }

    @Test
    public void sessionListenerEnqueuesSessionOperations() throws Exception {
        // start registers the listener with the session service. The test then fires
        // onSessionStarted through the subscriber list, as the service itself would.
        listener.start();
        assertEquals(List.of(listener), sessions.subscribers);
        sessions.subscribers.get(0).onSessionStarted();
        // Starting a session writes the default timezone id into the properties model. It enqueues
        // a SessionStartedOperation with the app id, both user ids and flush set to true.
        assertEquals(TimeZone.getDefault().getID(), properties.properties.get("timezone"));
        SessionStartedOperation started = (SessionStartedOperation) queue.entries.get(0).operation;
        assertEquals("app os1 ext1 true", started.appId + " " + started.onesignalId + " " + started.externalId + " " + queue.entries.get(0).flush);

        // A sentinel value here proves that onSessionActive rewrites the timezone, rather than the
        // earlier value simply surviving.
        properties.properties.put("timezone", "x");
        listener.onSessionActive();
        assertEquals(TimeZone.getDefault().getID(), properties.properties.get("timezone"));

        // 90_500 ms is truncated to 90 whole seconds. The ended operation is enqueued with flush
        // false.
        listener.onSessionEnded(90_500);
        SessionEndedOperation ended = (SessionEndedOperation) queue.entries.get(1).operation;
        assertEquals("app os1 ext1 90 false", ended.appId + " " + ended.onesignalId + " " + ended.externalId + " " + ended.durationSeconds + " " + queue.entries.get(1).flush);
        // The session_duration outcome arrives later as a third queue entry. The loop polls every
        // 5 ms, up to 2000 times (about 10 s), before reading it.
        for (int i = 0; i < 2000 && queue.entries.size() < 3; i++) {
            Thread.sleep(5);
        }
        SessionEndedTask.Outcome outcome = (SessionEndedTask.Outcome) queue.entries.get(2).operation;
        assertEquals("session_duration 90", outcome.name + " " + outcome.value);
    }

    @Test
    public void sessionDurationsOutsideOneSecondToADayAreLogged() {
        // Boundaries: 999 ms truncates to 0 s and 86_401_000 ms to 86401 s, and both fall outside
        // 1..86400, so each is logged at INFO. 1000 ms (1 s) and 86_400_999 ms (86400 s) are in
        // range and log nothing.
        for (long ms : new long[] {999, 1000, 86_400_999, 86_401_000}) {
            listener.onSessionEnded(ms);
        }
        assertEquals(List.of("4 SessionListener.onSessionEnded sending duration of 0 seconds",
                "4 SessionListener.onSessionEnded sending duration of 86401 seconds"), logged());
    }

    @Test
    public void impressionPayloadHasItsFields() {
        // first_impression is true without being set, and device_type comes from Config over
        // DeviceInfo. The key order is part of the expected string.
        InAppImpressionJson json = new InAppImpressionJson("app", "player", "variant", new Config(new DeviceInfo()));
        assertEquals("{\"app_id\":\"app\",\"player_id\":\"player\",\"variant_id\":\"variant\",\"device_type\":\"android\",\"first_impression\":true}",
                json.toString());
    }

    @Test
    public void promptTextAndPermissionStatuses() {
        InAppMessagePrompt prompt = new InAppMessagePrompt() {
            @Override
            public String getKey() {
                return "location";
            }

            @Override
            public Enum showPrompt(ContinuationImpl continuation) {
                return PermissionStatus.ERROR;
            }
        };
        // toString shows the key and the prompted flag. values() lists the statuses in declaration
        // order.
        prompt.prompted = true;
        assertEquals("OSInAppMessagePrompt{key=location prompted=true}", prompt.toString());
        assertEquals("[PERMISSION_GRANTED, PERMISSION_DENIED, LOCATION_PERMISSIONS_MISSING_MANIFEST, ERROR]",
                List.of(InAppMessagePrompt.PermissionStatus.values()).toString());
    }

    @Test
    public void clickEventReachesTheUiAsAMapAndAConversionErrorIsLogged() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        DartSide dart = new DartSide(messenger, StandardCodec.INSTANCE);
        // DartSide listens on the same messenger and records each call as "channel method
        // arguments", so received shows exactly what reached the UI side.
        InAppClickHolder holder = new InAppClickHolder(new PlatformChannel(messenger, "OneSignal#inappmessages", 1));
        JSONObject click = new JSONObject("{\"id\":\"buy\",\"url\":\"https://127.0.0.1/\",\"close\":true}");
        Function2 lambda = new InAppMessageClickLambda(new InAppMessageClickEvent("m1", click), null);
        // m2's click has no id, so converting it to a map fails. Nothing is sent for it and a
        // single ERROR log carries the JSONException. m1 and m3 do arrive, with a missing url as
        // null and a missing close as false.
        assertSame(Unit.INSTANCE, lambda.invoke(holder, null));
        new InAppMessageClickLambda(new InAppMessageClickEvent("m2", new JSONObject("{\"url\":\"u\"}")), null).invoke(holder, null);
        new InAppMessageClickLambda(new InAppMessageClickEvent("m3", new JSONObject("{\"id\":\"x\"}")), null).invoke(holder, null);
        assertEquals(List.of("OneSignal#inappmessages OneSignal#onClickInAppMessage {message={message_id=m1}, result={action_id=buy, url=https://127.0.0.1/, closing_message=true}}",
                "OneSignal#inappmessages OneSignal#onClickInAppMessage {message={message_id=m3}, result={action_id=x, url=null, closing_message=false}}"), dart.received);
        assertEquals(1, logged().size());
        assertTrue(logged().get(0).startsWith("6 Encountered an error attempting to convert IInAppMessageClickEvent object to hash map:org.json.JSONException"));
    }

    @Test
    public void loggerPlatformConfigsAreEqualByValue() {
        // The five-argument constructor equals the seven-argument one given those extra values,
        // hash included, and toString lists only the five fields. Reusing the same fg instance
        // keeps a and its twin equal.
        Func0 fg = () -> true;
        LoggerPlatformConfig a = new LoggerPlatformConfig("/p", "id", "1.0", null, fg);
        LoggerPlatformConfig b = new LoggerPlatformConfig("/p", "id", "1.0", null, null, 16, null);
        LoggerPlatformConfig c = new LoggerPlatformConfig("/p", "id", "1.0", null, null);
        assertEquals(b, c);
        assertEquals(b.hashCode(), c.hashCode());
        assertEquals("LoggerPlatformProviderConfig(crashStoragePath=/p, appPackageId=id, appVersion=1.0, context=null, getIsInForeground=null)", c.toString());
        assertEquals(a, new LoggerPlatformConfig("/p", "id", "1.0", null, fg));
    }

    @Test
    public void loggerPlatformConfigsDifferingInOneFieldAreNotEqual() {
        // Each entry differs from base in exactly one field. Equality is checked in both
        // directions, and a different lambda counts as a different value.
        LoggerPlatformConfig base = new LoggerPlatformConfig("/p", "id", "1.0", null, null);
        LoggerPlatformConfig[] others = {
            new LoggerPlatformConfig("/q", "id", "1.0", null, null),
            new LoggerPlatformConfig("/p", "id2", "1.0", null, null),
            new LoggerPlatformConfig("/p", "id", "2.0", null, null),
            new LoggerPlatformConfig("/p", "id", "1.0", org.robolectric.RuntimeEnvironment.getApplication(), null),
            new LoggerPlatformConfig("/p", "id", "1.0", null, () -> false),
        };
        for (LoggerPlatformConfig other : others) {
            assertNotEquals(base, other);
            assertNotEquals(other, base);
        }
    }
}
