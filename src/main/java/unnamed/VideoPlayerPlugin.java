/*
 * Connects Flutter's video player API to ExoMediaPlayer instances keyed by texture id.
 * onAttachedToEngine stores a PlayerBinding and registers one message handler per API call, plus a
 * quality channel. createPlayer registers a SurfaceTexture with the Flutter renderer, opens an
 * event channel for it and builds a player from an asset or a URI; the seek, looping, speed and
 * volume methods look the player up by id and drive its ExoPlayerImpl. onDetachedFromEngine
 * unregisters the handlers and releases every player, so anything that reads binding must run
 * between attach and detach.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.util.LongSparseArray;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.SurfaceTextureWrapper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class VideoPlayerPlugin implements FlutterPlugin {
    /**
     * Shared by every player this plugin creates.
     */
    public final VideoPlayerOptions playerOptions = new VideoPlayerOptions();

    /**
     * Maps each texture id to its player; a put with an existing id replaces that entry.
     */
    public final LongSparseArray<ExoMediaPlayer> players = new LongSparseArray<>();

    /**
     * Set on attach and cleared on detach; createPlayer reads its context, messenger, asset
     * lookups and texture registry.
     */
    public PlayerBinding binding;

    /**
     * Registers eleven channel handlers, each an ApiHandler over the same plugin with a
     * per-channel integer (initialize uses 0, pause uses 1). Passing null for plugin installs null
     * handlers on all eleven, which is how detach clears them.
     */
    public static void setUp(BinaryMessenger messenger, VideoPlayerPlugin plugin) {
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.initialize", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 0) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.create", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 3) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.dispose", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 4) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.setLooping", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 5) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.setVolume", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 6) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.setPlaybackSpeed", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 7) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.play", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 8) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.position", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 9) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.seekTo", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 10) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.pause", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 1) : null);
        new FlutterHolder(messenger, "dev.flutter.pigeon.AndroidVideoPlayerApi.setMixWithOthers", PigeonCodec.INSTANCE, 6).setMessageHandler(plugin != null ? new ApiHandler(plugin, 2) : null);
    }

    public final TextureMessage createPlayer(CreateMessage createMessage) {
        TextureMessage reply = new TextureMessage();
        FlutterRenderer renderer = binding.textureRegistry;
        SurfaceTexture texture = new SurfaceTexture(0);
        // getAndIncrement hands out each counter value once, so no two textures from this renderer
        // share an id.
        long nextId = renderer.nextTextureId.getAndIncrement();
        texture.detachFromGLContext();
        SurfaceTextureRegistryEntry handle = new SurfaceTextureRegistryEntry(renderer, nextId, texture);
        SurfaceTextureWrapper textureWrapper = handle.textureWrapper;
        FlutterJNI flutterJNI = renderer.flutterJNI;
        long id = handle.id;
        // The texture is registered on the native side under the same id that is later returned to
        // Dart.
        flutterJNI.registerTexture(id, textureWrapper);
        HashSet listeners = renderer.onTrimMemoryListeners;
        Iterator iterator = listeners.iterator();
        // drop listeners that have already been garbage collected
        while (iterator.hasNext()) {
            if (((WeakReference) iterator.next()).get() == null) {
                iterator.remove();
            }
        }
        // The handle is held weakly so this set does not keep it alive; entries already cleared
        // are pruned on the next creation.
        listeners.add(new WeakReference<>(handle));
        // Each player gets its own event channel, named by appending the id, so id 7 uses a name
        // ending in videoEvents7.
        PlatformChannel eventChannel =
                new PlatformChannel(
                        binding.messenger, "flutter.io/videoPlayer/videoEvents" + id, 0);

        ExoMediaPlayer mediaPlayer;
        if (createMessage.asset != null) {
            String assetLookupKey;
            // A package asset path joins the loader's assets directory, "packages", the package
            // name and the asset with File.separator; without a package it is just the assets
            // directory plus the asset.
            if (createMessage.packageName != null) {
                FlutterLoader loader = binding.packageAssetsLookup.flutterLoader;
                StringBuilder builder = new StringBuilder("packages");
                String separator = File.separator;
                String packagePath = TextConcat.appendAll(builder, separator, createMessage.packageName, separator, createMessage.asset);
                assetLookupKey = TextConcat.appendThree(new StringBuilder(), (String) loader.applicationInfo.flutterAssetsDir, separator, packagePath);
            } else {
                FlutterLoader loader = binding.assetsLookup.flutterLoader;
                assetLookupKey = TextConcat.appendTwo(new StringBuilder().append((String) loader.applicationInfo.flutterAssetsDir), File.separator, createMessage.asset);
            }
            mediaPlayer = new ExoMediaPlayer(binding.context, eventChannel, handle, "asset:///" + assetLookupKey, null, new HashMap<>(), playerOptions);
        } else {
            Map httpHeaders = createMessage.httpHeaders;
            mediaPlayer = new ExoMediaPlayer(binding.context, eventChannel, handle, createMessage.uri, createMessage.formatHint, httpHeaders, playerOptions);
        }
        players.put(id, mediaPlayer);
        // The reply carries the id that Dart uses in every later call to find this player.
        reply.textureId = id;
        return reply;
    }

    @Override
    public final void onDetachedFromEngine(FlutterHolder binding) {
        // This only logs. Execution continues, and playerBinding.getClass() below throws a
        // NullPointerException if attach never ran.
        if (this.binding == null) {
            Log.wtf("VideoPlayerPlugin", "Detached from the engine before registering to it.");
        }

        PlayerBinding playerBinding = this.binding;
        // Here binding is the method parameter, not the field; the messenger comes from its second
        // slot.
        BinaryMessenger messenger = (BinaryMessenger) binding.second;
        playerBinding.getClass();
        setUp(messenger, null);
        // The quality channel's handler is removed and the reference dropped, so a later attach
        // starts fresh.
        PlatformChannel qualityChannel = playerBinding.qualityChannel;
        if (qualityChannel != null) {
            qualityChannel.setHandler(null);
            playerBinding.qualityChannel = null;
        }
        this.binding = null;
        // Every player is released before the map is cleared, so none is left holding resources
        // once its id is forgotten.
        for (int i = 0; i < players.size(); i = (i + 1)) {
            players.valueAt(i).release();
        }
        players.clear();
    }

    public final void seekTo(SeekToMessage seekToMessage) {
        // An unknown texture id gives null here, and the next field access throws
        // NullPointerException.
        ExoMediaPlayer mediaPlayer = players.get(seekToMessage.textureId);
        // intValue narrows the position, so values outside the int range are not kept before
        // widening to milliseconds.
        int position = seekToMessage.position.intValue();
        ExoPlayerImpl player = mediaPlayer.player;
        long positionMs = position;
        int mediaItemIndex = player.getCurrentMediaItemIndex();
        player.verifyApplicationThread();
        // Throws IllegalArgumentException if the current media item index is negative.
        Assertions.checkArgument(mediaItemIndex >= 0);
        DefaultAnalyticsCollector playbackStateHolder = player.analyticsCollector;
        // Only the first seek in a run sends the analytics event with code 21 and sets isSeeking,
        // so repeated seeks do not resend it.
        if (!playbackStateHolder.isSeeking) {
            final EventTime eventTime = playbackStateHolder.generateCurrentPlayerMediaPeriodEventTime();
            playbackStateHolder.isSeeking = true;
            playbackStateHolder.sendEvent(eventTime, -1, new CallbackEvent(21));
        }
        Timeline timeline = player.playbackInfo.timeline;
        // A target index beyond a non-empty timeline ends the seek here; otherwise one pending
        // acknowledgement is counted for either branch below.
        if (timeline.isEmpty() || mediaItemIndex < timeline.getWindowCount()) {
            player.pendingOperationAcks++;
            if (!player.isPlayingAd()) {
                // State 1 is kept; any other state becomes 2.
                int newState = player.getPlaybackState() != 1 ? 2 : 1;
                int oldIndex = player.getCurrentMediaItemIndex();
                PlaybackInfo info = player.maskTimelineAndPosition(player.playbackInfo.copyWithPlaybackState(newState), timeline, player.getPeriodPositionUsOrMaskWindowPosition(timeline, mediaItemIndex, positionMs));
                ExoPlayerImplInternal internalPlayer = player.internalPlayer;
                // The target goes to the playback thread in microseconds (1500 ms becomes 1500000
                // µs), while the masked PlaybackInfo is published at once so readers here see the
                // new position right away.
                long positionUs = Util.msToUs(positionMs);
                internalPlayer.handler.obtainMessage(3, new SeekRequest(timeline, mediaItemIndex, positionUs)).sendToTarget();
                player.updatePlaybackInfo(info, 0, 1, true, true, 1, player.getCurrentPositionUsInternal(info), oldIndex);
                return;
            }
            // While an ad plays the seek is dropped, but an update carrying one acknowledgement is
            // still posted, which matches the count added above.
            PlayerLog.warn("ExoPlayerImpl", "seekTo ignored because an ad is playing");
            PlaybackInfoUpdate update = new PlaybackInfoUpdate(player.playbackInfo);
            update.incrementPendingOperationAcks(1);
            ExoPlayerImpl owner = player.playbackInfoUpdateListener.player;
            owner.playbackInfoUpdateHandler.post(new EventRunnable(owner, 24, update));
        }
    }

    public final void setLooping(SetLoopingMessage looping) {
        ExoMediaPlayer mediaPlayer = players.get(looping.textureId);
        boolean isLooping = looping.isLooping;
        ExoPlayerImpl player = mediaPlayer.player;
        int repeatMode;
        // true maps to repeat mode 2 and false to 0.
        if (isLooping) {
            repeatMode = 2;
        } else {
            repeatMode = 0;
        }
        ListenerSet listeners = player.listeners;
        player.verifyApplicationThread();
        // Nothing happens when the mode is unchanged; otherwise the playback thread gets message
        // 11 with the mode as its first argument, the listener event is queued, commands are
        // refreshed, and then the events are flushed together.
        if (player.repeatMode != repeatMode) {
            player.repeatMode = repeatMode;
            SystemHandlerWrapper handlerWrapper = player.internalPlayer.handler;
            handlerWrapper.getClass();
            SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
            message.message = handlerWrapper.handler.obtainMessage(11, repeatMode, 0);
            message.sendToTarget();
            listeners.queueEvent(8, new ValueEvent(repeatMode, 3));
            player.updateAvailableCommands();
            listeners.flushEvents();
        }
    }

    @Override
    public final void onAttachedToEngine(FlutterHolder binding) {
        // Sets the default verifier for every HttpsURLConnection created later in the process, not
        // only for video requests.
        HttpsURLConnection.setDefaultHostnameVerifier(new AppHostnameVerifier());

        FlutterHolder injector = FlutterHolder.instance();
        // The holder's first, second and third slots carry the context, the messenger and the
        // renderer; the injector's first slot holds the FlutterLoader.
        Context context = (Context) binding.first;
        BinaryMessenger messenger = (BinaryMessenger) binding.second;
        FlutterLoader flutterLoader = (FlutterLoader) injector.first;
        AssetLookup assetsLookup = new AssetLookup(flutterLoader);
        // Two separate lookups over the same loader serve package assets and plain assets.
        AssetLookup packageAssetsLookup = new AssetLookup(flutterLoader);
        FlutterRenderer textureRegistry = (FlutterRenderer) binding.third;
        // binding is set before the handlers are registered, because handlers that create players
        // read it.
        this.binding = new PlayerBinding(context, messenger, assetsLookup, packageAssetsLookup, textureRegistry);

        setUp(messenger, this);

        // The quality channel is stored on binding so that onDetachedFromEngine can clear its
        // handler.
        PlatformChannel qualityChannel = new PlatformChannel(messenger, "cricfy.tv2/playback_quality", 1);
        this.binding.qualityChannel = qualityChannel;
        qualityChannel.setHandler(new ApiHandler(this, 11));
    }

    public final void setPlaybackSpeed(SetPlaybackSpeedMessage speed) {
        double speedValue = speed.speed;
        ExoMediaPlayer mediaPlayer = players.get(speed.textureId);
        // Throws NullPointerException for an unknown texture id.
        mediaPlayer.getClass();
        float floatSpeed = (float) speedValue;
        PlaybackParameters playbackParameters = new PlaybackParameters(floatSpeed);
        ExoPlayerImpl player = mediaPlayer.player;
        player.verifyApplicationThread();
        // Equal PlaybackParameters mean no work; otherwise one pending acknowledgement is counted,
        // message 4 goes to the playback thread, and the new parameters are published with an
        // unset position.
        if (player.playbackInfo.playbackParameters.equals(playbackParameters)) {
            return;
        }
        PlaybackInfo info = player.playbackInfo.copyWithPlaybackParameters(playbackParameters);
        player.pendingOperationAcks++;
        player.internalPlayer.handler.obtainMessage(4, playbackParameters).sendToTarget();
        player.updatePlaybackInfo(info, 0, 1, false, false, 5, C.TIME_UNSET, -1);
    }

    public final void setVolume(SetVolumeMessage volume) {
        double value = volume.volume;
        ExoMediaPlayer mediaPlayer = players.get(volume.textureId);
        // Clamps to [0, 1] first (1.7 becomes 1.0 and -0.2 becomes 0.0), so the later
        // constrainValue leaves such a value unchanged.
        float clamped = (float) Math.max(0.0d, Math.min(1.0d, value));
        ExoPlayerImpl player = mediaPlayer.player;
        player.verifyApplicationThread();
        float constrained = Util.constrainValue(clamped, 0.0f, 1.0f);
        // An equal volume returns early, and no event is sent.
        if (player.volume == constrained) {
            return;
        }
        player.volume = constrained;
        // The renderer gets the volume scaled by the audio focus multiplier (0.5 times 0.2 gives
        // 0.1), while listeners get the unscaled 0.5.
        player.sendRendererMessage(1, 2, Float.valueOf(player.audioFocusManager.volumeMultiplier * constrained));
        player.listeners.sendEvent(22, new VolumeEvent(constrained));
    }
}
