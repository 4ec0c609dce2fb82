/*
 * Checks how a track selection orders and looks up its tracks, compares itself with other
 * selections, and excludes tracks for a time. A minimal subclass gives no-op answers for the
 * adaptive methods, so only the shared base behaviour runs. All cases use one group of three
 * formats with bitrates 800, 5000 and 2500, in that group order.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.SystemClock;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseTrackSelectionTest {
    static final class FixedSelection extends BaseTrackSelection {
        FixedSelection(TrackGroup group, int... tracks) {
            super(group, tracks);
        }

        public void updateSelectedTrack(long positionUs, long durationUs, List queue, ChunkIterator[] iterators) { }
        public int getSelectedIndex() { return 0; }
        public int getSelectionReason() { return 0; }
        public Object getSelectionData() { return null; }
    }

    private final TrackFormat low = new TrackFormat(640, 360, 800);
    private final TrackFormat mid = new TrackFormat(1280, 720, 2500);
    private final TrackFormat high = new TrackFormat(1920, 1080, 5000);
    private final TrackGroup group = new TrackGroup(2, low, high, mid);

    @Test
    public void sortsFormatsLooksUpTracksAndComparesSelections() {
        // Group order is low, high, mid, so tracks 0, 2, 1 sort by falling bitrate to high (track
        // 1), mid (track 2), low (track 0). That puts track 0 at index 2.
        FixedSelection selection = new FixedSelection(group, 0, 2, 1);
        assertArrayEquals(new TrackFormat[] {high, mid, low}, selection.formats);
        assertArrayEquals(new int[] {1, 2, 0}, selection.tracks);
        assertEquals(2, selection.indexOfTrack(0));
        assertEquals(-1, selection.indexOfTrack(5));
        assertEquals(1, selection.indexOfFormat(mid));
        // A separately built format with the same values is not found, so the lookup does not
        // match by value here.
        assertEquals(-1, selection.indexOfFormat(new TrackFormat(1280, 720, 2500)));
        // A selection needs at least one track; passing none throws.
        assertThrows(IllegalArgumentException.class, () -> new FixedSelection(group));
        FixedSelection same = new FixedSelection(group, 1, 2, 0);
        assertEquals(selection, same);
        assertEquals(selection.hashCode(), same.hashCode());
        // A second group with the same formats still makes the selections unequal, while the call
        // at 74 shows that the order the tracks were given does not matter.
        assertNotEquals(selection, new FixedSelection(new TrackGroup(2, low, high, mid), 0, 1, 2));
        assertNotEquals(selection, new FixedSelection(group, 0, 2));
    }

    @Test
    public void excludesATrackForATimeButNotTheLastOneLeft() {
        FixedSelection selection = new FixedSelection(group, 0, 1);
        long now = SystemClock.elapsedRealtime();
        // The exclusion runs from now for the given milliseconds; at exactly now + 1000 the track
        // is free again.
        assertTrue(selection.excludeTrack(1000, 0));
        assertTrue(selection.isBlacklisted(now, 0));
        assertFalse(selection.isBlacklisted(now + 1000, 0));
        // Excluding the only track still allowed is refused, so the selection never runs out of
        // tracks.
        assertFalse(selection.excludeTrack(1000, 1));
        assertFalse(selection.isBlacklisted(now, 1));
        // A Long.MAX_VALUE duration stores Long.MAX_VALUE as the end time, so the sum saturates
        // instead of wrapping negative.
        assertTrue(selection.excludeTrack(Long.MAX_VALUE, 0));
        assertEquals(Long.MAX_VALUE, selection.excludeUntilTimes[0]);
    }
}
