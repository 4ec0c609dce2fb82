package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceHolderList {
    public final PlayerIdentity playerId;
    public final IdentityHashMap mediaPeriodToHolder;
    public final HashMap holderListeners;
    public final HashMap holderByMediaSourceId;
    public final BandwidthMeasurer bandwidthMeter;
    public final AnalyticsCollection analyticsCollector;
    public final ArrayList holders;
    public final HashSet deferredReleaseHolders;
    public final LoadControlHandle loadControl;

    public DefaultShuffleOrder shuffleOrder;
    public boolean prepared;
    public DataTransferListener mediaTransferListener;

    public MediaSourceHolderList(AnalyticsCollection analyticsCollector, PlayerIdentity playerId, LoadControlHandle loadControl, BandwidthMeasurer bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
        this.analyticsCollector = analyticsCollector;
        this.shuffleOrder = new DefaultShuffleOrder(0);
        this.mediaPeriodToHolder = new IdentityHashMap();
        this.holderByMediaSourceId = new HashMap();
        this.holders = new ArrayList();
        this.playerId = playerId;
        this.loadControl = loadControl;
        this.holderListeners = new HashMap();
        this.deferredReleaseHolders = new HashSet();
    }

    public final Timeline addMediaSources(int index, ArrayList holders, DefaultShuffleOrder shuffleOrder) {
        if (!holders.isEmpty()) {
            this.shuffleOrder = shuffleOrder;

            for (int action = index; action < holders.size() + index; action += 1) {
                SourceHolder holder = (SourceHolder)holders.get(action - index);
                ArrayList h1 = this.holders;

                if (action > 0) {
                    SourceHolder h2 = (SourceHolder)h1.get(action - 1);
                    TimelineWrapper previousTimeline = h2.mediaSource.timeline;

                    int position = h2.firstWindowIndex;
                    holder.firstWindowIndex = previousTimeline.wrapped.getWindowCount() + position;
                    holder.isRemoved = false;
                    holder.activePeriodIds.clear();
                } else {
                    holder.firstWindowIndex = 0;
                    holder.isRemoved = false;
                    holder.activePeriodIds.clear();
                }

                TimelineWrapper timeline = holder.mediaSource.timeline;
                int i = timeline.wrapped.getWindowCount();

                // Shift the window indices of all following holders.
                for (int j = action; j < h1.size(); j += 1) {
                    SourceHolder h3 = (SourceHolder)h1.get(j);
                    h3.firstWindowIndex += i;
                }

                h1.add(action, holder);
                this.holderByMediaSourceId.put(holder.uid, holder);

                if (this.prepared) {
                    this.prepareHolder(holder);

                    if (this.mediaPeriodToHolder.isEmpty()) {
                        this.deferredReleaseHolders.add(holder);
                    } else {
                        SourceBinding listenerHolder = (SourceBinding)this.holderListeners.get(holder);
                        if (listenerHolder != null) {
                            ChildMediaSource source = listenerHolder.source;
                            source.disable(listenerHolder.caller);
                        }
                    }
                }
            }
        }

        return this.createTimeline();
    }

    public final Timeline createTimeline() {
        ArrayList h = this.holders;

        if (h.isEmpty()) {
            return Timeline.EMPTY;
        } else {
            int index = 0;

            for (int i = 0; i < h.size(); i += 1) {
                SourceHolder holder = (SourceHolder)h.get(i);
                holder.firstWindowIndex = index;

                TimelineWrapper timeline = holder.mediaSource.timeline;
                int z = timeline.wrapped.getWindowCount();
                index += z;
            }

            return new HolderListTimeline(h, this.shuffleOrder);
        }
    }
  
    public final void releaseDeferredHolders() {
        Iterator iter = this.deferredReleaseHolders.iterator();

        while (iter.hasNext()) {
            SourceHolder holder = (SourceHolder)iter.next();

            if (holder.activePeriodIds.isEmpty()) {
                SourceBinding listenerHolder = (SourceBinding)this.holderListeners.get(holder);
                if (listenerHolder != null) {
                    ChildMediaSource source = listenerHolder.source;
                    source.disable(listenerHolder.caller);
                }
                
                iter.remove();
            }
        }
    }
  
    public final void maybeReleaseHolder(SourceHolder holder) {
        if (holder.isRemoved && holder.activePeriodIds.isEmpty()) {
            SourceBinding onHolder = (SourceBinding)this.holderListeners.remove(holder);
            ChildMediaSource source = onHolder.source;
            ForwardingEventListener listener = onHolder.listener;

            source.releaseSource(onHolder.caller);
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);

            this.deferredReleaseHolders.remove(holder);
        }
    }

    public final void prepareHolder(SourceHolder holder) {
        ChildMediaSource source = holder.mediaSource;

        SourceCaller caller = new SourceCaller(1, this);
        final ForwardingEventListener listener = new ForwardingEventListener(this, 10, holder);

        this.holderListeners.put(holder, new SourceBinding(source, caller, listener));

        int i = Util.SDK_INT;
        {
            Handler eventHandler;
            Looper looper = Looper.myLooper();
            {
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }
                
                eventHandler = new Handler(looper, null);
            }

            DrmEventDispatcher drmEventDispatcher = source.drmEventDispatcher;
            DrmListenerEntry element = new DrmListenerEntry();
            element.handler = eventHandler;
            element.listener = listener;

            CopyOnWriteArrayList j = drmEventDispatcher.listenerEntries;
            j.add(element);
        }

        {
            Handler eventHandler;
            Looper looper = Looper.myLooper();
            {
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }
                
                eventHandler = new Handler(looper, null);
            }

            SourceEventDispatcher eventDispatcher = source.eventDispatcher;
            SourceListenerEntry element = new SourceListenerEntry();
            element.handler = eventHandler;
            element.listener = listener;

            CopyOnWriteArrayList j = eventDispatcher.listenerEntries;
            j.add(element);
        }

        DataTransferListener transferListener = this.mediaTransferListener;
        BandwidthMeasurer bandwidthMeter = this.bandwidthMeter;
        source.prepareSource(caller, transferListener, bandwidthMeter);
    }

    public final void releasePeriod(MediaPeriodRef media) {
        IdentityHashMap video = this.mediaPeriodToHolder;

        SourceHolder videoHolder = (SourceHolder)video.remove(media);

        ChildMediaSource mediaSource = videoHolder.mediaSource;
        mediaSource.releasePeriod(media);

        WrappedPeriod mediaPeriod = (WrappedPeriod)media;
        videoHolder.activePeriodIds.remove(mediaPeriod.periodId);

        if (!video.isEmpty()) {
            this.releaseDeferredHolders();
        }

        this.maybeReleaseHolder(videoHolder);
    }

    public final void removeMediaSourceRange(int start, int end) {
        int i = end - 1;

        for (int j = i; j >= start; j -= 1) {
            ArrayList h = this.holders;

            SourceHolder holder = (SourceHolder)h.remove(j);
            this.holderByMediaSourceId.remove(holder.uid);

            TimelineWrapper timeline = holder.mediaSource.timeline;

            int index = timeline.wrapped.getWindowCount();
            int z = -index;

            for (int k = j; k < h.size(); k += 1) {
                SourceHolder h1 = (SourceHolder)h.get(k);
                h1.firstWindowIndex += z;
            }

            holder.isRemoved = true;

            if (this.prepared) {
                this.maybeReleaseHolder(holder);
            }
        }
    }
}
