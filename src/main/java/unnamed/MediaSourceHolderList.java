/*
 * Keeps an ordered playlist of source holders in which each holder's firstWindowIndex equals the
 * total window count of all holders before it. Insertion and range removal keep those offsets in
 * step by shifting the holders that follow, and createTimeline recomputes them from scratch before
 * wrapping the list and shuffle order in a timeline. Once prepared is set, inserted holders are
 * prepared at once, with a binding and forwarding listeners registered for each. Periods are
 * tracked per holder, and a holder is released when it is marked removed and its last period is
 * released. A separate set holds prepared holders that are disabled as soon as they have no active
 * periods.
 */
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
    /**
     * Maps each period to its owning holder by object identity rather than by equals.
     */
    public final IdentityHashMap mediaPeriodToHolder;
    /**
     * Holds the source, caller and listener for each prepared holder, so they can be disabled,
     * released or unregistered later.
     */
    public final HashMap holderListeners;
    public final HashMap holderByMediaSourceId;
    public final BandwidthMeasurer bandwidthMeter;
    public final AnalyticsCollection analyticsCollector;
    public final ArrayList holders;
    /**
     * Holders that were prepared while no period existed; releaseDeferredHolders disables each of
     * them once it has no active periods.
     */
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

    /**
     * An empty list leaves the playlist and shuffle order unchanged, but the timeline is still
     * rebuilt. The parameter shadows the holders field, which is reached through the local
     * playlist below.
     */
    public final Timeline addMediaSources(int index, ArrayList holders, DefaultShuffleOrder shuffleOrder) {
        if (!holders.isEmpty()) {
            this.shuffleOrder = shuffleOrder;

            for (int insertIndex = index; insertIndex < holders.size() + index; insertIndex += 1) {
                SourceHolder holder = (SourceHolder)holders.get(insertIndex - index);
                ArrayList playlist = this.holders;

                // The new holder starts right after its predecessor. For example, a predecessor
                // with firstWindowIndex 5 and 3 windows gives 8. Each inserted holder also becomes
                // not removed and gets its period set cleared.
                if (insertIndex > 0) {
                    SourceHolder previous = (SourceHolder)playlist.get(insertIndex - 1);
                    TimelineWrapper previousTimeline = previous.mediaSource.timeline;

                    int position = previous.firstWindowIndex;
                    holder.firstWindowIndex = previousTimeline.wrapped.getWindowCount() + position;
                    holder.isRemoved = false;
                    holder.activePeriodIds.clear();
                } else {
                    holder.firstWindowIndex = 0;
                    holder.isRemoved = false;
                    holder.activePeriodIds.clear();
                }

                TimelineWrapper timeline = holder.mediaSource.timeline;
                int windowCount = timeline.wrapped.getWindowCount();

                // Shift the window indices of all following holders.
                for (int j = insertIndex; j < playlist.size(); j += 1) {
                    SourceHolder following = (SourceHolder)playlist.get(j);
                    following.firstWindowIndex += windowCount;
                }

                playlist.add(insertIndex, holder);
                this.holderByMediaSourceId.put(holder.uid, holder);

                // Before preparation, holders are only listed; they are prepared in bulk
                // elsewhere.
                if (this.prepared) {
                    this.prepareHolder(holder);

                    // With no periods yet, disabling is put off until releaseDeferredHolders.
                    // Otherwise the new holder's source is disabled at once through the binding
                    // that prepareHolder has just stored.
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

    /**
     * Recomputes every offset as a running sum. For example, window counts 2, 3 and 1 give
     * firstWindowIndex values 0, 2 and 5.
     */
    public final Timeline createTimeline() {
        ArrayList holders = this.holders;

        if (holders.isEmpty()) {
            return Timeline.EMPTY;
        } else {
            int index = 0;

            for (int i = 0; i < holders.size(); i += 1) {
                SourceHolder holder = (SourceHolder)holders.get(i);
                holder.firstWindowIndex = index;

                TimelineWrapper timeline = holder.mediaSource.timeline;
                int windowCount = timeline.wrapped.getWindowCount();
                index += windowCount;
            }

            return new HolderListTimeline(holders, this.shuffleOrder);
        }
    }
  
    /**
     * Removes entries through the iterator so that the set can shrink while it is being walked.
     * Holders that still have active periods stay in the set for a later pass.
     */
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
  
    /**
     * Does nothing until the holder is both marked removed and free of periods. It expects the
     * binding that prepareHolder stored, and it unregisters one listener object from both
     * dispatchers because that object was registered with both.
     */
    public final void maybeReleaseHolder(SourceHolder holder) {
        if (holder.isRemoved && holder.activePeriodIds.isEmpty()) {
            SourceBinding binding = (SourceBinding)this.holderListeners.remove(holder);
            ChildMediaSource source = binding.source;
            ForwardingEventListener listener = binding.listener;

            source.releaseSource(binding.caller);
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);

            this.deferredReleaseHolders.remove(holder);
        }
    }

    /**
     * The binding is stored before the source is prepared, so callbacks raised during preparation
     * can find it. Listener registration must also come first so that early events reach the
     * listener.
     */
    public final void prepareHolder(SourceHolder holder) {
        ChildMediaSource source = holder.mediaSource;

        SourceCaller caller = new SourceCaller(1, this);
        final ForwardingEventListener listener = new ForwardingEventListener(this, 10, holder);

        this.holderListeners.put(holder, new SourceBinding(source, caller, listener));

        {
            Handler eventHandler;
            // Events are delivered on the calling thread's looper, or on the main looper when the
            // calling thread has none.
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

            CopyOnWriteArrayList entries = drmEventDispatcher.listenerEntries;
            entries.add(element);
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

            CopyOnWriteArrayList entries = eventDispatcher.listenerEntries;
            entries.add(element);
        }

        // Passes the transfer listener set at the time of this call; a later change does not reach
        // sources that are already prepared.
        DataTransferListener transferListener = this.mediaTransferListener;
        BandwidthMeasurer bandwidthMeter = this.bandwidthMeter;
        source.prepareSource(caller, transferListener, bandwidthMeter);
    }

    /**
     * The period must have been registered in the map, and it must be a WrappedPeriod, because its
     * id is read after the cast.
     */
    public final void releasePeriod(MediaPeriodRef period) {
        IdentityHashMap periodToHolder = this.mediaPeriodToHolder;

        SourceHolder holder = (SourceHolder)periodToHolder.remove(period);

        ChildMediaSource mediaSource = holder.mediaSource;
        mediaSource.releasePeriod(period);

        WrappedPeriod mediaPeriod = (WrappedPeriod)period;
        holder.activePeriodIds.remove(mediaPeriod.periodId);

        // When other periods remain, holders waiting in the deferred set that have gone idle are
        // disabled now.
        if (!periodToHolder.isEmpty()) {
            this.releaseDeferredHolders();
        }

        this.maybeReleaseHolder(holder);
    }

    /**
     * The end index is exclusive. The loop runs backwards so that removing one holder does not
     * move the holders that are still to be removed; start 1 and end 3 removes index 2 and then
     * index 1.
     */
    public final void removeMediaSourceRange(int start, int end) {
        int i = end - 1;

        for (int j = i; j >= start; j -= 1) {
            ArrayList holders = this.holders;

            SourceHolder holder = (SourceHolder)holders.remove(j);
            this.holderByMediaSourceId.remove(holder.uid);

            TimelineWrapper timeline = holder.mediaSource.timeline;

            int windowCount = timeline.wrapped.getWindowCount();
            int shift = -windowCount;

            // Shifts every later holder down by the removed holder's window count, which keeps the
            // running-sum offsets correct.
            for (int k = j; k < holders.size(); k += 1) {
                SourceHolder following = (SourceHolder)holders.get(k);
                following.firstWindowIndex += shift;
            }

            holder.isRemoved = true;

            // A holder that was never prepared has no binding, so release is attempted only after
            // preparation.
            if (this.prepared) {
                this.maybeReleaseHolder(holder);
            }
        }
    }
}
