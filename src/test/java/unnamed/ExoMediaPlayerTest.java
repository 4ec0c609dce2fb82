package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoMediaPlayerTest {
    private HttpServer server;
    private final Map<String, String> seenHeaders = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<ExoMediaPlayer> players = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestHeaders().forEach((k, v) -> seenHeaders.put(k, v.get(0)));
            boolean missing = exchange.getRequestURI().getPath().endsWith("missing.mp4");
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : 5);
            if (!missing) {
                exchange.getResponseBody().write("video".getBytes());
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        players.forEach(ExoMediaPlayer::release);
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private ExoMediaPlayer create(String uri, String hint, Map<String, String> headers) {
        PlatformChannel channel = new PlatformChannel(new BinaryMessenger(), "flutter.io/videoPlayer/videoEvents0", 0);
        SurfaceTextureRegistryEntry entry = new SurfaceTextureRegistryEntry(new io.flutter.embedding.engine.renderer.FlutterRenderer(), 0, new SurfaceTexture(0));
        ExoMediaPlayer player = new ExoMediaPlayer(RuntimeEnvironment.getApplication(), channel, entry, uri, hint, headers, new VideoPlayerOptions());
        players.add(player);
        return player;
    }

    private static List<Map<String, Object>> listen(ExoMediaPlayer player) {
        List<Map<String, Object>> events = new ArrayList<>();
        new DelegatingAdapter(player.eventSink).onListen(null, new EventSink() {
            public void success(Object event) { events.add((Map<String, Object>) event); }
            public void error(String code, String message, Object details) { events.add(Map.of("error", code + ": " + message)); }
        });
        return events;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splitsDrmQualityAndRequestHeadersAndBuildsTheClearKeyLicense() {
        ExoMediaPlayer player = create(url("/v.mp4"), "other", Map.of(
                "X-CricFy-Drm-Scheme", "ClearKey",
                "X-CricFy-Drm-License-Url", "https://127.0.0.1/license",
                "X-CricFy-Drm-License-Header-Authorization", "Bearer t",
                "X-CricFy-ClearKey-Config", "00112233-4455-6677-8899-aabbccddeeff:ffeeddccbbaa99887766554433221100; 0g:11 ;abc",
                "X-CricFy-Playback-Quality", " 720 ",
                "Referer", "http://a/\u0001b\tc\u00a0",
                "User-Agent", "TestAgent/1"));
        assertEquals("clearkey", player.drmScheme);
        assertEquals("{\"keys\":[{\"kty\":\"oct\",\"kid\":\"ABEiM0RVZneImaq7zN3u_w\",\"k\":\"_-7dzLuqmYh3ZlVEMyIRAA\"}],\"type\":\"temporary\"}", player.clearKeyJson);
        assertEquals(Map.of("Referer", "http://a/b c", "User-Agent", "TestAgent/1"), player.requestHeaders);
        assertEquals(Map.of("Referer", "http://a/b c", "User-Agent", "TestAgent/1", "Authorization", "Bearer t"), player.drmRequestHeaders);
        assertEquals("TestAgent/1", player.userAgent);
        assertEquals(720, player.maxVideoSize);
        assertFalse(player.lowestQuality || player.unrestrictedQuality);
        DrmConfiguration drm = player.buildMediaItem(android.net.Uri.parse(url("/v.mp4"))).localConfiguration.drmConfiguration;
        assertEquals(C.CLEARKEY_UUID, drm.scheme);
        assertEquals("https://127.0.0.1/license", drm.licenseUri.toString());
        assertEquals("Bearer t", drm.licenseRequestHeaders.get("Authorization"));

        ExoMediaPlayer widevine = create(url("/v.mp4"), "other", Map.of(
                "X-CricFy-Widevine-License-Url", "https://127.0.0.1/wv", "X-CricFy-Playback-Quality", "lowest"));
        assertEquals("widevine", widevine.drmScheme);
        assertTrue(widevine.lowestQuality);
        assertTrue(widevine.userAgent.startsWith("Mozilla/5.0"));
        assertTrue(create(url("/v.mp4"), "other", Map.of("X-CricFy-Playback-Quality", "hd")).unrestrictedQuality);
        assertNull(ExoMediaPlayer.hexToBase64("abc"));
        assertNull(ExoMediaPlayer.hexToBase64("zz"));
        assertEquals("AQI", ExoMediaPlayer.hexToBase64("01-02"));
    }

    @Test
    public void choosesTheSourceTypeFromTheHintOrTheUri() {
        Object[][] cases = {
                {"ss", "/a", SsMediaSource.class}, {"hls", "/a", HlsMediaSource.class},
                {"dash", "/a", DashMediaSource.class}, {"other", "/a.m3u8", ProgressiveMediaSource.class},
                {null, "/a.mpd", DashMediaSource.class}};
        for (Object[] c : cases) {
            ExoMediaPlayer player = create("http://127.0.0.1:1" + c[1], (String) c[0], Map.of());
            MediaSourceHolderSnapshot snapshot = (MediaSourceHolderSnapshot) player.player.mediaSourceHolderSnapshots.get(0);
            assertEquals(c[1].toString(), c[2], snapshot.timeline.uidOfPeriod(0).getClass());
        }
        IllegalStateException unknownHint = assertThrows(IllegalStateException.class, () -> create(url("/a"), "xyz", Map.of()));
        assertEquals("Unsupported type: -1", unknownHint.getMessage());
    }

    @Test
    public void prepareFetchesTheMediaWithItsHeadersThenReportsReadyOrTheError() throws Exception {
        ExoMediaPlayer player = create(url("/v.mp4"), null, Map.of("Referer", "http://app/", "User-Agent", "TestAgent/2"));
        List<Map<String, Object>> events = listen(player);
        idleUntil(() -> !events.isEmpty());
        assertEquals("initialized", events.get(0).get("event"));
        assertEquals(3, player.player.getPlaybackState());
        assertEquals(5, player.transferListener.bytesTransferred);
        assertEquals("http://app/", seenHeaders.get("Referer"));
        assertEquals("TestAgent/2", seenHeaders.get("User-agent"));

        ExoMediaPlayer missing = create(url("/missing.mp4"), null, Map.of());
        List<Map<String, Object>> errors = listen(missing);
        idleUntil(() -> !errors.isEmpty());
        assertTrue(errors.get(0).get("error").toString().startsWith("VideoError: Video player had error"));
        assertEquals(1, missing.player.getPlaybackState());
    }

    @Test
    public void appliesTheLowestAHeightOrAutomaticQuality() {
        ExoMediaPlayer player = create("http://127.0.0.1:1/a.mp4", "other", Map.of());
        Parameters automatic = player.trackSelector.parameters;
        assertTrue(automatic.w);

        TrackFormat narrow720 = new TrackFormat(960, 720, 1);
        TrackFormat wide720 = new TrackFormat(1280, 720, 2);
        TrackGroup video = new TrackGroup(2, new TrackFormat(640, 360, 1), narrow720);
        player.player.playbackInfo.trackSelectorResult.tracks = new Tracks(ImmutableList.of(new TracksGroup(video, new int[] {4, 4})));
        player.maxVideoSize = 720;
        player.unrestrictedQuality = false;
        player.applyQualitySelection();
        Parameters height = player.trackSelector.parameters;
        assertTrue(!height.w && height.A && height.minVideoHeight == 720 && height.maxVideoHeight == 720);
        assertTrue(height.overrides.isEmpty());

        TrackGroup twoAt720 = new TrackGroup(2, new TrackFormat(640, 360, 1), narrow720, wide720);
        player.player.playbackInfo.trackSelectorResult.tracks = new Tracks(ImmutableList.of(new TracksGroup(twoAt720, new int[] {4, 4, 4})));
        player.applyQualitySelection();
        Parameters pinned = player.trackSelector.parameters;
        assertEquals(new TrackSelectionOverride(twoAt720, ImmutableList.of(2)), pinned.overrides.get(twoAt720));

        player.maxVideoSize = 360;
        player.applyQualitySelection();
        assertEquals(automatic, player.trackSelector.parameters);

        player.maxVideoSize = 0;
        player.lowestQuality = true;
        player.applyQualitySelection();
        assertEquals(automatic, player.trackSelector.parameters);
    }
}
