package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

// Stand-in for ExoPlayer's MaskingMediaSource: a one-window placeholder timeline until its source is loaded.
public final class ChildMediaSource {
    public final BaseMediaSource source;
    public final TimelineWrapper timeline;
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher();
    public final SourceEventDispatcher eventDispatcher = new SourceEventDispatcher();
    public boolean prepared;
    public boolean enabled;

    public ChildMediaSource(BaseMediaSource source) {
        this.source = source;
        timeline = new TimelineWrapper(new Timeline(1, C.TIME_UNSET, source));
    }

    public void prepareSource(SourceCaller caller, DataTransferListener transferListener, BandwidthMeasurer bandwidthMeter) {
        try {
            // Loads synchronously on the calling thread and throws on I/O failure; ExoPlayer
            // prepares asynchronously and reports errors through maybeThrowSourceInfoRefreshError.
            timeline.wrapped = source.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        prepared = true;
        enabled = true;
        caller.onSourceInfoRefreshed(this, timeline);
    }

    public void disable(SourceCaller caller) {
        enabled = false;
    }

    public void releaseSource(SourceCaller caller) {
        prepared = false;
        enabled = false;
    }

    /** The stand-in's periods hold no loaders, so there is nothing to free. */
    public void releasePeriod(MediaPeriodRef period) {
    }

    public void removeEventListener(ForwardingEventListener listener) {
        eventDispatcher.listenerEntries.removeIf(entry -> ((SourceListenerEntry) entry).listener == listener);
    }

    public void removeDrmEventListener(ForwardingEventListener listener) {
        drmEventDispatcher.listenerEntries.removeIf(entry -> ((DrmListenerEntry) entry).listener == listener);
    }
}
