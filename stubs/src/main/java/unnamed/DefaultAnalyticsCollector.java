package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

// Stand-in for ExoPlayer's DefaultAnalyticsCollector: marks seeks and sends analytics events to its listeners.
public final class DefaultAnalyticsCollector implements AnalyticsCollection {
    public final ExoPlayerImpl player;
    public final ListenerSet listeners = new ListenerSet();
    public final HashMap<Integer, EventTime> eventTimes = new HashMap<>();
    public SystemHandlerWrapper handler;
    public boolean isSeeking;

    public DefaultAnalyticsCollector(ExoPlayerImpl player) {
        this.player = player;
    }

    public EventTime generateCurrentPlayerMediaPeriodEventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), player.playbackInfo.timeline, player.getCurrentMediaItemIndex(), player.getCurrentPosition());
    }

    public void sendEvent(EventTime eventTime, int eventFlag, ListenerSet.Event event) {
        eventTimes.put(eventFlag, eventTime);
        listeners.sendEvent(eventFlag, event);
    }

    /**
     * This releases the listeners at once. ExoPlayer's version posts the release to its handler
     * and sends a player-released event first.
     */
    public void release() {
        listeners.release();
    }
}
