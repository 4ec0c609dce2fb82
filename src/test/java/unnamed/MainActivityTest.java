package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;

import com.jalnodex.tv2.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * At most one server runs at a time, because serve overwrites this field.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * No link gives a MAIN intent; a link becomes VIEW data. setup runs the activity through its
     * whole start lifecycle.
     */
    private static MainActivity launch(String link) {
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Every channel name gets the shared prefix, and errors are flattened to "error CODE", so one
     * assertEquals covers both success and error replies.
     */
    private static Object call(DartSide dart, String channel, String method, Object args) {
        DartSide.Reply reply = dart.invoke("cricfy.tv2/" + channel, method, args);
        return reply.errorCode != null ? "error " + reply.errorCode : reply.value;
    }

    /**
     * Every path gets the same status, optional Location header and body. An empty body is sent
     * with length -1, which makes HttpServer send no body. Binding to port 0 picks a free port,
     * which is read back to build the base URL.
     */
    private String serve(int status, String location, byte[] body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (location != null) {
                exchange.getResponseHeaders().add("Location", location);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void securityGatePassesHereAndClosesOnAProbedPort() throws Exception {
        // With nothing listening on the probed port, launch shows no message and the activity
        // stays open.
        MainActivity clean = launch(null);
        assertFalse(clean.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
        // The loopback listener with a backlog of one makes the probe find the port taken;
        // try-with-resources frees the port once the block ends.
        try (ServerSocket listener = new ServerSocket(27042, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            MainActivity flagged = launch(null);
            assertEquals("Frida runtime hook detected.", ShadowToast.getTextOfLatestToast());
            assertFalse(flagged.isFinishing());
            // Finishing is posted with a delay: the activity is still open right after launch and
            // finishes only once 350 ms of main-looper time have passed.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
            assertTrue(flagged.isFinishing());
        }
    }

    @Test
    public void securityCheckRepliesTheKeptScan() {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        SecurityCheckResult kept = activity.securityCheckResult;
        Map<?, ?> reply = (Map<?, ?>) call(dart, "security", "check", null);
        assertEquals(true, reply.get("allowed"));
        assertEquals(List.of(), reply.get("issues"));
        // The reference check shows that the reply came from the result kept at launch and that no
        // new scan replaced it.
        assertTrue(kept == activity.securityCheckResult);
    }

    @Test
    public void drmSupportAnswersFalseForUnknownOrMissingSchemes() {
        DartSide dart = new DartSide(launch(null).messenger, StandardCodec.INSTANCE);
        // Here no DRM scheme is reported as supported, and a null scheme also answers false rather
        // than an error.
        assertEquals(false, call(dart, "drm", "supportsWidevine", null));
        assertEquals(false, call(dart, "drm", "supportsDrmScheme", "fairplay"));
        assertEquals(false, call(dart, "drm", "supportsDrmScheme", null));
    }

    @Test
    public void imageFetchFollowsARedirectAndReturnsPng() throws Exception {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG, so the fetch returns genuine image data.
        ImageIO.write(image, "png", png);
        String base = serve(200, null, png.toByteArray());
        // HttpServer routes /old to this more specific context; the relative Location then lands
        // on the root context, which serves the PNG for any other path.
        server.createContext("/old", exchange -> {
            exchange.getResponseHeaders().add("Location", "/img.png");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        DartSide dart = new DartSide(launch(null).messenger, StandardCodec.INSTANCE);
        byte[] bytes = (byte[]) call(dart, "image", "fetch", Map.of("url", base + "/old", "headers", Map.of("X-A", "1")));
        // Only the first eight bytes, the PNG signature, are compared, so the reply must be PNG
        // data but need not match byte for byte.
        assertTrue(Arrays.equals(Arrays.copyOf(png.toByteArray(), 8), Arrays.copyOf(bytes, 8)));
    }

    @Test
    public void imageFetchErrors() throws Exception {
        DartSide dart = new DartSide(launch(null).messenger, StandardCodec.INSTANCE);
        // A blank URL is rejected with INVALID_URL before any request is made.
        assertEquals("error INVALID_URL", call(dart, "image", "fetch", Map.of("url", " ")));
        // Every path redirects to /again, so the redirect chain never ends and the fetch gives up
        // with a message.
        String base = serve(302, "/again", new byte[0]);
        DartSide.Reply loop = dart.invoke("cricfy.tv2/image", "fetch", Map.of("url", base + "/start"));
        assertEquals("Too many image redirects", loop.errorMessage);
        // The first server is stopped before serve replaces the field, so it does not keep
        // running.
        stopServer();
        base = serve(404, null, new byte[0]);
        assertEquals("Image request failed: HTTP 404", dart.invoke("cricfy.tv2/image", "fetch", Map.of("url", base)).errorMessage);
    }

    @Test
    public void pictureInPictureEntersAndReportsModeChanges() {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        assertEquals(true, call(dart, "pip", "enter", Map.of("aspectRatio", 9.0)));
        // Entering picture-in-picture succeeds even with a NaN ratio and no source rect, and with
        // a very small ratio plus a rect.
        assertTrue(activity.enterPipWithAspect(Double.NaN, null));
        assertTrue(activity.enterPipWithAspect(0.01, new Rect(0, 0, 10, 10)));
        activity.onPictureInPictureModeChanged(true, new Configuration());
        // The mode change is forwarded to Dart on the pip channel; received entries read "channel
        // method argument".
        assertEquals(List.of("cricfy.tv2/pip onPictureInPictureModeChanged true"), dart.received);
    }

    @Test
    public void pipStateKeepsScreenOnAndLeavingEntersPip() {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        Map<String, Object> rect = Map.of("left", 0, "top", 0, "right", 16, "bottom", 9);
        assertEquals(true, call(dart, "pip_state", "update", Map.of("playing", false, "keepScreenOn", true)));
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, set here because keepScreenOn was
        // true.
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        activity.onUserLeaveHint();
        // Leaving while not playing and without auto picture-in-picture does not enter
        // picture-in-picture.
        assertFalse(activity.isInPictureInPictureMode());
        call(dart, "pip_state", "update", Map.of("playing", false));
        // An update that leaves out keepScreenOn clears the flag, so a missing key counts as
        // false.
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        call(dart, "pip_state", "update", Map.of("playing", true, "autoPictureInPictureEnabled", true, "aspectRatio", 2.0, "sourceRect", rect));
        // The source rect map is parsed into a Rect and kept; with playing and auto
        // picture-in-picture enabled, the next leave hint enters picture-in-picture.
        assertEquals(new Rect(0, 0, 16, 9), activity.pipSourceRect);
        activity.onUserLeaveHint();
        assertTrue(activity.isInPictureInPictureMode());
    }

    @Test
    public void parseRectNeedsFourNumbersOfPositiveSize() {
        // Any numeric values are accepted, and top 2.5 becomes 2. A missing key, zero width (left
        // and right both 3) or a non-map argument all give null.
        assertEquals(new Rect(1, 2, 3, 4), MainActivity.parseRect(Map.of("left", 1, "top", 2.5, "right", 3, "bottom", 4)));
        assertNull(MainActivity.parseRect(Map.of("left", 1, "top", 2, "right", 3)));
        assertNull(MainActivity.parseRect(Map.of("left", 3, "top", 2, "right", 3, "bottom", 4)));
        assertNull(MainActivity.parseRect("0,0,1,1"));
    }

    @Test
    public void storageSetsGetsAndRemovesStrings() {
        DartSide dart = new DartSide(launch(null).messenger, StandardCodec.INSTANCE);
        assertEquals(true, call(dart, "storage", "setString", Map.of("key", "k", "value", "v")));
        assertEquals("v", call(dart, "storage", "getString", Map.of("key", "k")));
        assertEquals(true, call(dart, "storage", "removeString", Map.of("key", "k")));
        assertNull(call(dart, "storage", "getString", Map.of("key", "k")));
        // setString without a value is an invalid_arguments error, while removeString without a
        // key just answers false.
        assertEquals("error invalid_arguments", call(dart, "storage", "setString", Map.of("key", "k")));
        assertEquals(false, call(dart, "storage", "removeString", Map.of()));
    }

    @Test
    public void appChannelSharesOpensReportsVersionAndExits() {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        assertEquals(true, call(dart, "app", "shareText", Map.of("text", "hi")));
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is wrapped in a send intent inside a chooser; blank text answers false.
        assertEquals("hi", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(false, call(dart, "app", "shareText", Map.of("text", " ")));
        assertEquals(true, call(dart, "app", "openUrl", Map.of("url", "https://example.org/a")));
        assertEquals(Uri.parse("https://example.org/a"), Shadows.shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("1.0.0", call(dart, "app", "appVersion", null));
        assertEquals(1, call(dart, "app", "appVersionCode", null));
        call(dart, "app", "exitApp", null);
        // exitApp finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDownloadsAndStartsTheInstallerThroughTheProviderRoot() throws Exception {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        // An empty URL fails with missing_url before any download starts.
        assertEquals("error missing_url", call(dart, "update", "installFromUrl", Map.of("url", "")));
        String url = serve(200, null, new byte[] {1, 2, 3}) + "/app.apk";
        // Without permission to install packages the call fails and opens the unknown-sources
        // settings screen instead.
        assertEquals("error install_permission", call(dart, "update", "installFromUrl", Map.of("url", url)));
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Shadows.shadowOf(activity).getNextStartedActivity().getAction());
        Shadows.shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once the permission is granted, the APK is downloaded and the installer is started on a
        // content URI under the provider's apks root, with the package-archive MIME type.
        assertEquals(true, call(dart, "update", "installFromUrl", Map.of("url", url)));
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.jalnodex.tv2.fileprovider/apks/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void inviteTokenIsGivenOnceAndNewLinksAreSent() {
        MainActivity activity = launch("cricfy://invite/abc");
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        // The token from the launch link is handed out once; the next request gets null.
        assertEquals("abc", call(dart, "invite", "getInitialInviteToken", null));
        assertNull(call(dart, "invite", "getInitialInviteToken", null));
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h.example/a/invite/xyz")));
        // A link arriving later through onNewIntent is pushed to Dart as onInviteToken rather than
        // stored.
        assertEquals(List.of("cricfy.tv2/invite onInviteToken xyz"), dart.received);
    }

    @Test
    public void inviteLinkForms() {
        // The scheme matches in any case, and the token is the segment right after "invite"
        // anywhere in the path. Another segment name, or a missing or empty token, gives null.
        String[][] cases = {
            {"cricfy://invite/t1", "t1"}, {"CRICFY://x/invite/t2", "t2"}, {"cricfy://x/other/t3", null},
            {"https://h.example/p/q/invite/t4", "t4"}, {"https://h.example/invite", null}, {"cricfy://invite/", null},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], MainActivity.getInviteToken(new Intent(Intent.ACTION_VIEW, Uri.parse(c[0]))));
        }
        // An intent with no data has no token.
        assertNull(MainActivity.getInviteToken(new Intent()));
    }

    @Test
    public void deviceVolumeAndBrightnessAreClamped() {
        MainActivity activity = launch(null);
        DartSide dart = new DartSide(activity.messenger, StandardCodec.INSTANCE);
        call(dart, "device", "setVolume", Map.of("value", 2.0));
        // Volume 2.0 is clamped to 1.0.
        assertEquals(1.0, (Double) call(dart, "device", "getVolume", null), 0.0);
        call(dart, "device", "setBrightness", Map.of("value", -3));
        // Brightness -3 is clamped to 0.0.
        assertEquals(0.0, (Double) call(dart, "device", "getBrightness", null), 0.0);
        call(dart, "device", "setBrightness", Map.of("value", 0.25));
        // 0.25 is inside the range and kept; the small tolerance allows for rounding on the way
        // back.
        assertEquals(0.25, (Double) call(dart, "device", "getBrightness", null), 1e-6);
    }
}
