package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;

// Stand-in for ExoPlayer's ExoPlayerImpl: holds what the project sets, masks it until the internal player acknowledges.
public final class ExoPlayerImpl {
    public final Context context;
    public final Looper applicationLooper;
    public final DefaultTrackSelector trackSelector;
    public final DefaultLoadControl loadControl;
    public final ListenerSet listeners = new ListenerSet();
    public final DefaultAnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector(this);
    public final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final AudioBecomingNoisyManager audioBecomingNoisyManager = new AudioBecomingNoisyManager();
    public final StreamVolumeManager streamVolumeManager;
    public final SystemHandlerWrapper playbackInfoUpdateHandler;
    public final PlaybackInfoUpdateListener playbackInfoUpdateListener = new PlaybackInfoUpdateListener(this);
    public final ExoPlayerImplInternal internalPlayer;
    public final ArrayList mediaSourceHolderSnapshots = new ArrayList();
    public final Timeline.Window window = new Timeline.Window();
    public final Period period = new Period();
    public final boolean useLazyPreparation = true;

    public DefaultShuffleOrder shuffleOrder = new DefaultShuffleOrder(0);
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int pendingOperationAcks;
    public int repeatMode;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public float volume = 1f;
    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    public AudioTrack keepSessionIdAudioTrack;
    public Surface ownedSurface;
    public Object videoOutput;
    public TrackFormat videoFormat;
    public boolean playerReleased;

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        context = builder.context;
        Looper looper = Looper.myLooper();
        applicationLooper = looper != null ? looper : Looper.getMainLooper();
        trackSelector = (DefaultTrackSelector) builder.trackSelectorSupplier.get();
        loadControl = (DefaultLoadControl) builder.loadControlSupplier.get();
        streamVolumeManager = new StreamVolumeManager(context);
        playbackInfoUpdateHandler = new SystemHandlerWrapper(new Handler(applicationLooper));
        analyticsCollector.handler = new SystemHandlerWrapper(new Handler(applicationLooper));
        Handler handler = new Handler(applicationLooper);
        bandwidthMeter.eventDispatcher.listeners.add(new HandlerAndListener(handler, analyticsCollector));
        internalPlayer = new ExoPlayerImplInternal(this);
        trackSelector.invalidationListener = internalPlayer;
        trackSelector.bandwidthMeter = bandwidthMeter;
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    public boolean getPlayWhenReady() {
        verifyApplicationThread();
        return playbackInfo.playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int playerCommand = audioFocusManager.updateAudioFocus(getPlaybackState(), playWhenReady);
        // ExoPlayer also passes the new value to its internal player and counts an acknowledgement
        // for it; this stub changes only the local playback info, so the playback thread never
        // sees it.
        updatePlayWhenReady(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
    }

    /** Command -1 keeps the player paused; 0 (waiting for focus) suppresses playback. */
    public void updatePlayWhenReady(int playerCommand, int changeReason, boolean playWhenReady) {
        boolean play = playWhenReady && playerCommand != -1;
        int suppression = play && playerCommand != 1 ? 1 : 0;
        if (playbackInfo.playWhenReady == play && playbackInfo.playbackSuppressionReason == suppression) {
            return;
        }
        updatePlaybackInfo(playbackInfo.copyWithPlayWhenReady(play, suppression), 0, changeReason, false, false, 5, C.TIME_UNSET, -1);
    }

    public int getPlaybackState() {
        verifyApplicationThread();
        return playbackInfo.playbackState;
    }

    public boolean isPlayingAd() {
        verifyApplicationThread();
        return playbackInfo.periodId.isAd();
    }

    public int getCurrentWindowIndexInternal() {
        if (playbackInfo.timeline.isEmpty()) {
            return maskingWindowIndex;
        }
        return playbackInfo.timeline.getPeriodByUid(playbackInfo.periodId.periodUid, period).windowIndex;
    }

    public int getCurrentMediaItemIndex() {
        verifyApplicationThread();
        int index = getCurrentWindowIndexInternal();
        return index == -1 ? 0 : index;
    }

    public long getCurrentPositionUsInternal(PlaybackInfo info) {
        return info.timeline.isEmpty() ? Util.msToUs(maskingWindowPositionMs) : info.positionUs;
    }

    /** The position in ms; it moves only by seeks, as the stand-in renders nothing. */
    public long getCurrentPosition() {
        verifyApplicationThread();
        return Util.usToMs(getCurrentPositionUsInternal(playbackInfo));
    }

    public long getDuration() {
        verifyApplicationThread();
        Timeline timeline = playbackInfo.timeline;
        // ExoPlayer reports the ad's duration while an ad plays; this stub always gives the
        // current window's duration.
        return timeline.isEmpty() ? C.TIME_UNSET : Util.usToMs(timeline.getWindow(getCurrentMediaItemIndex(), window, 0).durationUs);
    }

    /** Returns the period uid and position, or null (masking the window position) on an empty timeline. */
    public Pair<Object, Long> getPeriodPositionUsOrMaskWindowPosition(Timeline timeline, int windowIndex, long windowPositionMs) {
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex;
            maskingWindowPositionMs = windowPositionMs == C.TIME_UNSET ? 0 : windowPositionMs;
            return null;
        }
        // For an unset or out-of-range index this stub takes the first window with shuffle off and
        // turns an unset position into 0; ExoPlayer uses the first window under the current
        // shuffle mode and that window's default position.
        if (windowIndex == -1 || windowIndex >= timeline.getWindowCount()) {
            windowIndex = timeline.getFirstWindowIndex(false);
        }
        long positionUs = windowPositionMs == C.TIME_UNSET ? 0 : Util.msToUs(windowPositionMs);
        return Pair.create(timeline.uidOfPeriod(windowIndex), positionUs);
    }

    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, Timeline timeline, Pair<Object, Long> periodPosition) {
        if (periodPosition == null) {
            return info.copyWithPosition(timeline, null, 0);
        }
        return info.copyWithPosition(timeline, periodPosition.first, periodPosition.second);
    }

    /** Sets the state and tells the listeners what changed. */
    public void updatePlaybackInfo(PlaybackInfo newInfo, int timelineChangeReason, int playWhenReadyChangeReason,
                                   boolean positionDiscontinuity, boolean mediaItemTransition, int discontinuityReason,
                                   long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex) {
        // ExoPlayer's version also reports timeline, discontinuity, media item transition and
        // play-when-ready changes; this stub queues only state, error and isPlaying events and
        // ignores the reason, discontinuity and masking-index arguments.
        PlaybackInfo old = playbackInfo;
        playbackInfo = newInfo;
        if (old.playbackState != newInfo.playbackState) {
            listeners.queueEvent(4, listener -> listener.onPlaybackStateChanged(newInfo.playbackState));
        }
        if (newInfo.playbackError != null && old.playbackError != newInfo.playbackError) {
            listeners.queueEvent(10, listener -> listener.onPlayerError(newInfo.playbackError));
        }
        if (old.isPlaying() != newInfo.isPlaying()) {
            listeners.queueEvent(7, listener -> listener.onIsPlayingChanged(newInfo.isPlaying()));
        }
        listeners.flushEvents();
    }

    /** Applies the internal player's update once every pending operation is acknowledged. */
    public void handlePlaybackInfo(PlaybackInfoUpdate update) {
        pendingOperationAcks -= update.operationAcks;
        if (pendingOperationAcks == 0) {
            PlaybackInfo info = update.playbackInfo.copyWithPlayWhenReady(playbackInfo.playWhenReady, playbackInfo.playbackSuppressionReason);
            if (!info.timeline.isEmpty()) {
                maskingWindowIndex = -1;
                maskingWindowPositionMs = 0;
            }
            updatePlaybackInfo(info, 1, 1, false, false, 0, C.TIME_UNSET, -1);
        }
    }

    public void stopInternal(Exception error) {
        updatePlaybackInfo(playbackInfo.copyWithPlaybackState(1).copyWithPlaybackError(error), 0, 1, false, false, 4, C.TIME_UNSET, -1);
    }

    public void setVideoOutputInternal(Object output) {
        videoOutput = output;
        sendRendererMessage(2, 1, output);
    }

    /** The stand-in draws nothing, so no surface size is reported. */
    public void maybeNotifySurfaceSizeChanged(int width, int height) {
    }

    /** The stand-in has no renderers to hand messages to. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    /** Every command stays available in the stand-in, so there is nothing to announce. */
    public void updateAvailableCommands() {
    }
}
