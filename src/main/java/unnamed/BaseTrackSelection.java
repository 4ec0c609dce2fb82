/*
 * Holds a fixed, non-empty subset of one track group's formats for adaptive selection, sorted by
 * FormatComparator, with a parallel array of each format's index in the group. Individual tracks
 * can be excluded until a deadline on the elapsed-realtime clock; excludeTrack writes those
 * deadlines into excludeUntilTimes and isBlacklisted reads them. Subclasses supply the selected
 * index, reason and data, while equality and hashing depend only on the group's identity and the
 * sorted track indices.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection {
    public final TrackFormat[] formats;
    public final int length;
    public final TrackGroup trackGroup;
    public final long[] excludeUntilTimes;
    public final int[] tracks;
    public int hashCached;

    public BaseTrackSelection(TrackGroup group, int[] tracks) {
        // At least one track is required, and getClass() on the group is a null check that fails
        // before any field is set.
        Assertions.checkArgument(tracks.length > 0);
        group.getClass();

        trackGroup = group;
        length = tracks.length;
        formats = new TrackFormat[length];

        for (int i = 0; i < tracks.length; i++) {
            int trackIndex = tracks[i];
            formats[i] = group.formats[trackIndex];
        }

        // Sorting rearranges the formats, so the tracks array is rebuilt afterwards from each
        // format's index in the group. This keeps tracks[i] matched to formats[i] instead of to
        // the caller's order.
        Arrays.sort(formats, new FormatComparator(0));
        this.tracks = new int[length];

        for (int i = 0; i < length; i++) {
            TrackFormat format = this.formats[i];
            this.tracks[i] = group.indexOf(format);
        }

        // All zeros means no track starts excluded, because isBlacklisted needs a deadline
        // strictly after now.
        excludeUntilTimes = new long[length];
    }

    public final boolean excludeTrack(long exclusionDurationMs, int trackIndex) {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // canExclude ends true if this track is already excluded, or if at least one other track
        // is not, so the last usable track is never excluded. For example, with three tracks,
        // excluding 0 while 1 is excluded and 2 is not: i=0 and i=1 give false, and i=2 gives
        // true.
        boolean canExclude = isBlacklisted(elapsedRealtime, trackIndex);

        for (int i = 0; i < this.length; ++i) {
            if (canExclude) {
                break;
            }

            if (i != trackIndex && !this.isBlacklisted(elapsedRealtime, i)) {
                canExclude = true;
            } else {
                canExclude = false;
            }
        }

        if (!canExclude) {
            return false;
        }

        long[] times = this.excludeUntilTimes;
        long old = times[trackIndex];
        long sum = elapsedRealtime + exclusionDurationMs;
        // Saturate at Long.MAX_VALUE when the addition overflows.
        long maxTime = Math.max(old, ((exclusionDurationMs ^ sum) & (elapsedRealtime ^ sum)) < 0L ? Long.MAX_VALUE : sum);
        // Math.max keeps an existing later deadline. With old 2000, now 1000 and duration 500, the
        // sum is 1500, so the stored value stays 2000.
        times[trackIndex] = maxTime;
        return true;
    }

    public void onEnable() {}
    public void onDisable() {}
    /**
     * The default keeps the whole queue by returning its full size.
     */
    public int evaluateQueueSize(long timeUs, List queue) { return queue.size(); }

    public boolean equals(Object other) {
        boolean equal = false;

        if (this == other) equal = true;
        else if (other != null) {
            if (getClass() == other.getClass()) {
                BaseTrackSelection that = (BaseTrackSelection)other;

                // The group is compared by reference, which matches the identityHashCode used in
                // hashCode.
                if (trackGroup == that.trackGroup) {
                    int[] tracks = this.tracks;
                    int[] thatTracks = that.tracks;

                    equal = Arrays.equals(tracks, thatTracks);
                }
            }
        }

        return equal;
    }

    public final int indexOfTrack(int track) {
        for (int i = 0; i < this.length; i++) {
            if (this.tracks[i] == track) {
                return i;
            }
        }
        return -1;
    }

    public int hashCode() {
        // Zero marks "not computed yet", so a hash that really is zero is recomputed on every
        // call.
        if (this.hashCached == 0) {
            int identityHash = System.identityHashCode(this.trackGroup);
            int[] trackArray = this.tracks;
            this.hashCached = (identityHash * 31) + Arrays.hashCode(trackArray);

            return (identityHash * 31) + Arrays.hashCode(trackArray);
        } else {
            return this.hashCached;
        }
    }

    public final int indexOfFormat(TrackFormat format) {
        for (int i = 0; i < this.length; i++) {
            // Formats are matched by reference, not by equals.
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    public final boolean isBlacklisted(long nowMs, int index) {
        // The test is strictly greater, so at the exact deadline the track is usable again.
        return this.excludeUntilTimes[index] > nowMs;
    }

    public void setSpeed(float speed) {}

    public abstract void updateSelectedTrack(long playbackPositionUs, long durationUs, List queue, ChunkIterator[] mediaChunkIterators);
    public abstract int getSelectedIndex();
    public abstract int getSelectionReason();
    public abstract Object getSelectionData();
}
