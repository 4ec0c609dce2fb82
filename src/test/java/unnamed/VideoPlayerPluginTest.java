package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalnodex.tv2.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerPluginTest {
    private static final String API = "dev.flutter.pigeon.AndroidVideoPlayerApi.";
    private static final String EVENTS = "flutter.io/videoPlayer/videoEvents";
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private VideoPlayerPlugin plugin;
    private DartSide dart;

    @Before
    public void launch() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " " + exchange.getRequestHeaders().getFirst("X-Token") + " " + exchange.getRequestHeaders().containsKey("X-CricFy-Drm-Scheme"));
            byte[] body = new byte[4096];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        plugin = (VideoPlayerPlugin) controller.get().plugins.get(0);
        dart = new DartSide(controller.get().messenger, PigeonCodec.INSTANCE);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private DartSide.Reply send(String method, Object message) {
        return dart.send(API + method, Collections.singletonList(message));
    }

    private long create(Map<String, String> headers) {
        CreateMessage message = new CreateMessage();
        message.uri = "http://127.0.0.1:" + server.getAddress().getPort() + "/video.mp4";
        message.httpHeaders = headers;
        return ((TextureMessage) send("create", message).value).textureId;
    }

    private static TextureMessage texture(long id) {
        TextureMessage message = new TextureMessage();
        message.textureId = id;
        return message;
    }

    /** Waits for the player's thread and the main looper, then asserts. */
    private void await(Object seen, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(seen), done.getAsBoolean());
    }

    @Test
    public void initializeAndCreateSendHeadersAndQueueInitialized() throws Exception {
        create(Map.of());
        assertNull(dart.send(API + "initialize", null).value);
        assertEquals(0, plugin.players.size());
        long id = create(Map.of("User-Agent", "TvTest", "X-Token", "a\u0001b\tc", "X-CricFy-Drm-Scheme", "clearkey",
                "X-CricFy-ClearKey-Config", "00112233445566778899aabbccddeeff:0123456789abcdef0123456789abcdef"));
        assertEquals(1, id);
        await(requests, () -> requests.contains("/video.mp4 TvTest ab c false"));
        await("ready", () -> plugin.players.get(id).player.getPlaybackState() == 3);
        // events wait in the queue until the Dart side listens
        assertTrue(dart.received.isEmpty());
        assertNull(dart.invoke(EVENTS + id, "listen", null).errorCode);
        await(dart.received, () -> dart.received.stream().anyMatch(e -> e.startsWith(EVENTS + id + " event [0, {") && e.contains("event=initialized")));
        // a package's asset is looked up under the assets dir; here it is missing, an error event
        CreateMessage asset = new CreateMessage();
        asset.asset = "a.mp4";
        asset.packageName = "pkg";
        long assetId = ((TextureMessage) send("create", asset).value).textureId;
        dart.invoke(EVENTS + assetId, "listen", null);
        await(dart.received, () -> dart.received.stream().anyMatch(e -> e.startsWith(EVENTS + assetId + " event [1, VideoError")
                && e.contains("flutter_assets/packages/pkg/a.mp4")));
    }

    @Test
    public void playPausePositionSeekTo() throws Exception {
        long id = create(Map.of());
        ExoPlayerImpl player = plugin.players.get(id).player;
        assertNull(send("play", texture(id)).errorCode);
        assertTrue(player.getPlayWhenReady());
        SeekToMessage seek = new SeekToMessage();
        seek.textureId = id;
        seek.position = 1500L;
        assertNull(send("seekTo", seek).errorCode);
        dart.invoke(EVENTS + id, "listen", null);
        SeekToMessage position = (SeekToMessage) send("position", texture(id)).value;
        assertEquals(1500L, (long) position.position);
        await(dart.received, () -> dart.received.stream().anyMatch(e -> e.contains("bufferingUpdate")));
        send("pause", texture(id));
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void loopingVolumeSpeedAndMixWithOthers() {
        long id = create(Map.of());
        ExoPlayerImpl player = plugin.players.get(id).player;
        SetLoopingMessage looping = new SetLoopingMessage();
        looping.textureId = id;
        looping.isLooping = true;
        send("setLooping", looping);
        assertEquals(2, player.repeatMode);
        SetVolumeMessage volume = new SetVolumeMessage();
        volume.textureId = id;
        volume.volume = 1.7;
        send("setVolume", volume);
        assertEquals(1.0f, player.volume, 0f);
        volume.volume = -0.2;
        send("setVolume", volume);
        assertEquals(0.0f, player.volume, 0f);
        SetPlaybackSpeedMessage speed = new SetPlaybackSpeedMessage();
        speed.textureId = id;
        speed.speed = 1.5;
        send("setPlaybackSpeed", speed);
        assertEquals(new PlaybackParameters(1.5f), player.playbackInfo.playbackParameters);
        MixWithOthersMessage mix = new MixWithOthersMessage();
        mix.mixWithOthers = true;
        send("setMixWithOthers", mix);
        assertTrue(plugin.playerOptions.mixWithOthers);
    }

    @Test
    public void disposeOneThenDetachReleasesAllAndClearsHandlers() {
        long first = create(Map.of());
        ExoPlayerImpl second = plugin.players.get(create(Map.of())).player;
        assertNull(send("dispose", texture(first)).errorCode);
        assertEquals(1, plugin.players.size());
        DartSide.Reply unknown = send("dispose", texture(42));
        assertEquals("NullPointerException", unknown.errorMessage);
        controller.pause().stop().destroy();
        assertTrue(second.playerReleased);
        assertEquals(0, plugin.players.size());
        assertTrue(dart.send(API + "play", Collections.singletonList(texture(1))).notImplemented);
        assertTrue(dart.invoke("cricfy.tv2/playback_quality", "setQuality", null).notImplemented);
    }

    @Test
    public void qualityChannelSetsLowestHeightOrAutomatic() {
        long id = create(Map.of("X-CricFy-Playback-Quality", "lowest"));
        ExoMediaPlayer player = plugin.players.get(id);
        assertTrue(player.lowestQuality);
        dart.invoke("cricfy.tv2/playback_quality", "setQuality", Map.of("textureId", (int) id, "quality", 720));
        assertEquals("false 720 false", player.lowestQuality + " " + player.maxVideoSize + " " + player.unrestrictedQuality);
        dart.invoke("cricfy.tv2/playback_quality", "setQuality", Map.of("textureId", (int) id, "quality", "auto"));
        assertEquals("false 0 true", player.lowestQuality + " " + player.maxVideoSize + " " + player.unrestrictedQuality);
        assertTrue(dart.invoke("cricfy.tv2/playback_quality", "other", null).notImplemented);
    }
}
