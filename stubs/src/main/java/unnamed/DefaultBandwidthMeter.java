package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer's DefaultBandwidthMeter: only its listener list.
public final class DefaultBandwidthMeter implements BandwidthMeasurer {
    public static final class EventDispatcher {
        public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();
    }

    public final EventDispatcher eventDispatcher = new EventDispatcher();
}
