/*
 * Checks how the holder list keeps window indices, builds timelines and prepares or releases
 * sources as holders are added and removed. Each holder adds one window, so firstWindowIndex
 * values stay consecutive. A removed holder that still has an active period stays prepared until
 * that period is released.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSourceHolderListTest {
    /**
     * A fresh list with null handler arguments, enough for the index and release logic covered
     * here.
     */
    private final MediaSourceHolderList list = new MediaSourceHolderList(null, new PlayerIdentity(), null, new DefaultBandwidthMeter());

    private static SourceHolder holder() {
        // Each holder wraps a source for an asset URI whose stream yields three zero bytes.
        MediaItem item = new MediaItem("", null, new LocalConfiguration(Uri.parse("asset:///a"), null, List.of()), null, null, null);
        return new SourceHolder(new BaseMediaSource(item, uri -> new ByteArrayInputStream(new byte[3]), null), true);
    }

    private Timeline add(int index, SourceHolder... holders) {
        // The holders are copied into a mutable ArrayList, and the shuffle order starts at length
        // zero.
        return list.addMediaSources(index, new ArrayList<>(List.of(holders)), new DefaultShuffleOrder(0));
    }

    @Test
    public void addingSourcesShiftsTheFollowingWindowIndicesAndBuildsTheTimeline() {
        SourceHolder a = holder();
        SourceHolder b = holder();
        SourceHolder c = holder();
        add(0, a, b);
        // Inserting c at index 1 pushes b from window 1 to window 2.
        Timeline timeline = add(1, c);
        assertEquals(List.of(a, c, b), list.holders);
        assertEquals(0, a.firstWindowIndex);
        assertEquals(1, c.firstWindowIndex);
        assertEquals(2, b.firstWindowIndex);
        assertEquals(3, timeline.getWindowCount());
        // Removing indices 0 and 1 drops a and c, flags them as removed and moves b back to window
        // 0.
        list.removeMediaSourceRange(0, 2);
        assertEquals(0, b.firstWindowIndex);
        assertTrue(a.isRemoved && c.isRemoved);
        assertEquals(1, list.createTimeline().getWindowCount());
        list.removeMediaSourceRange(0, 1);
        // An empty list returns the shared Timeline.EMPTY instance.
        assertSame(Timeline.EMPTY, list.createTimeline());
    }

    @Test
    public void preparedHoldersAreReleasedWhenRemovedAndTheirLastPeriodIsReleased() {
        SourceHolder a = holder();
        SourceHolder b = holder();
        // A prepared list prepares holders as they are added; each registers one listener and goes
        // into the deferred-release set.
        list.prepared = true;
        add(0, a, b);
        assertTrue(a.mediaSource.prepared && b.mediaSource.prepared);
        assertEquals(1, a.mediaSource.eventDispatcher.listenerEntries.size());
        assertEquals(Set.of(a, b), list.deferredReleaseHolders);

        WrappedPeriod period = new WrappedPeriod("p0");
        list.mediaPeriodToHolder.put(period, b);
        b.activePeriodIds.add("p0");
        // a has no active period, so removal releases it and its listener at once; b still has p0
        // and stays prepared.
        list.removeMediaSourceRange(0, 2);
        assertFalse(a.mediaSource.prepared);
        assertTrue(a.mediaSource.eventDispatcher.listenerEntries.isEmpty());
        assertTrue(b.mediaSource.prepared);

        // Releasing b's last period finally releases b and empties the listener map and the
        // deferred set.
        list.releasePeriod(period);
        assertTrue(b.activePeriodIds.isEmpty());
        assertFalse(b.mediaSource.prepared);
        assertTrue(list.holderListeners.isEmpty());
        assertTrue(list.deferredReleaseHolders.isEmpty());
    }
}
