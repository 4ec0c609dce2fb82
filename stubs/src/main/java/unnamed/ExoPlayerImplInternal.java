package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.function.BooleanSupplier;

// Stand-in for ExoPlayer's ExoPlayerImplInternal: handles messages 17, 0, 3, 4, 11 and 7 on its own thread.
public final class ExoPlayerImplInternal implements Handler.Callback {
    public final HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
    public final Looper playbackLooper;
    public final SystemHandlerWrapper handler;
    public final MediaSourceHolderList playlist;
    public final PlaybackInfoUpdateListener playbackInfoUpdateListener;
    public final long releaseTimeoutMs = 500;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int repeatMode;
    public boolean released;

    public ExoPlayerImplInternal(ExoPlayerImpl player) {
        playbackInfoUpdateListener = player.playbackInfoUpdateListener;
        playlist = new MediaSourceHolderList(player.analyticsCollector, new PlayerIdentity(), player.loadControl, player.bandwidthMeter);
        thread.start();
        playbackLooper = thread.getLooper();
        handler = new SystemHandlerWrapper(new Handler(playbackLooper, this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 17 -> {
                    MediaSourceListUpdateMessage update = (MediaSourceListUpdateMessage) msg.obj;
                    playlist.removeMediaSourceRange(0, playlist.holders.size());
                    Timeline timeline = playlist.addMediaSources(0, new java.util.ArrayList(update.holders), update.shuffleOrder);
                    moveTo(timeline, update.windowIndex, update.positionUs == C.TIME_UNSET ? 0 : update.positionUs);
                    acknowledge();
                }
                // ExoPlayer stays buffering after prepare until media has loaded; this stub passes
                // through buffering at once to ready, or to ended on an empty timeline.
                case 0 -> {
                    playbackInfo = playbackInfo.copyWithPlaybackError(null).copyWithPlaybackState(2);
                    playlist.prepared = true;
                    for (Object holder : playlist.holders) {
                        playlist.prepareHolder((SourceHolder) holder);
                    }
                    moveTo(playlist.createTimeline(), 0, playbackInfo.positionUs);
                    playbackInfo = playbackInfo.copyWithPlaybackState(playbackInfo.timeline.isEmpty() ? 4 : 3);
                    acknowledge();
                }
                case 3 -> {
                    SeekRequest seek = (SeekRequest) msg.obj;
                    moveTo(playbackInfo.timeline, seek.windowIndex, seek.windowPositionUs == C.TIME_UNSET ? 0 : seek.windowPositionUs);
                    // A seek in ExoPlayer goes back to buffering until data loads; here a player
                    // that is not idle returns straight to ready or ended.
                    if (playbackInfo.playbackState != 1) {
                        playbackInfo = playbackInfo.copyWithPlaybackState(playbackInfo.timeline.isEmpty() ? 4 : 3);
                    }
                    acknowledge();
                }
                case 4 -> {
                    playbackInfo = playbackInfo.copyWithPlaybackParameters((PlaybackParameters) msg.obj);
                    acknowledge();
                }
                case 11 -> repeatMode = msg.arg1;
                case 7 -> release();
                default -> {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            playbackInfo = playbackInfo.copyWithPlaybackError(e).copyWithPlaybackState(1);
            acknowledge();
        }
        return true;
    }

    private void moveTo(Timeline timeline, int windowIndex, long positionUs) {
        Object periodUid = null;
        if (!timeline.isEmpty()) {
            periodUid = timeline.uidOfPeriod(windowIndex >= 0 && windowIndex < timeline.getWindowCount() ? windowIndex : 0);
        }
        playbackInfo = playbackInfo.copyWithPosition(timeline, periodUid, positionUs);
    }

    private void acknowledge() {
        PlaybackInfoUpdate update = new PlaybackInfoUpdate(playbackInfo);
        update.incrementPendingOperationAcks(1);
        playbackInfoUpdateListener.onPlaybackInfoUpdate(update);
    }

    private void release() {
        playlist.removeMediaSourceRange(0, playlist.holders.size());
        synchronized (this) {
            released = true;
            notifyAll();
        }
        thread.quitSafely();
    }

    /** Waits until the condition holds or the time is up, not giving up on interrupts. */
    public synchronized void waitUninterruptibly(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        boolean interrupted = false;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                wait(Math.max(1, deadline - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
