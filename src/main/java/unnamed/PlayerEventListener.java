/*
 * Turns player callbacks into maps keyed by "event" and pushes them to a QueuingEventSink. Two
 * flags carry state between callbacks. isBuffering stops repeated buffering events. isInitialized
 * makes the initialized event, with duration and video size, go out only once.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Turns a player's changes into the video-player events of its event channel. */
public final class PlayerEventListener implements PlayerListener {
    public final ExoMediaPlayer mediaPlayer;
    public final QueuingEventSink eventSink;
    public boolean isBuffering;
    public boolean isInitialized;

    public PlayerEventListener(ExoMediaPlayer mediaPlayer, QueuingEventSink eventSink) {
        this.mediaPlayer = mediaPlayer;
        this.eventSink = eventSink;
    }

    /**
     * Sends only on a change, so several buffering states in a row give one bufferingStart and
     * later one bufferingEnd.
     */
    private void setBuffering(boolean buffering) {
        if (isBuffering != buffering) {
            isBuffering = buffering;
            Map<String, Object> event = new HashMap<>();
            event.put("event", buffering ? "bufferingStart" : "bufferingEnd");
            eventSink.success(event);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == 2) {
            setBuffering(true);
            mediaPlayer.sendBufferingUpdate();
        } else if (playbackState == 3) {
            if (!isInitialized) {
                isInitialized = true;
                sendInitialized();
            }
        } else if (playbackState == 4) {
            Map<String, Object> event = new HashMap<>();
            event.put("event", "completed");
            eventSink.success(event);
        }
        // Every state except 2 ends buffering after the branch above, so a completed event is sent
        // before its bufferingEnd.
        if (playbackState != 2) {
            setBuffering(false);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "isPlayingStateUpdate");
        event.put("isPlaying", isPlaying);
        eventSink.success(event);
    }

    @Override
    public void onPlayerError(Exception error) {
        setBuffering(false);
        // setBuffering runs first, so listeners see buffering close before the error arrives.
        eventSink.error("VideoError", "Video player had error " + error, null);
    }

    private void sendInitialized() {
        ExoPlayerImpl player = mediaPlayer.player;
        TrackFormat format = player.videoFormat;
        Map<String, Object> event = new HashMap<>();
        event.put("event", "initialized");
        event.put("duration", player.getDuration());
        // With no video format yet, width and height are sent as 0 rather than left out.
        event.put("width", format != null ? format.width : 0);
        event.put("height", format != null ? format.height : 0);
        eventSink.success(event);
    }
}
