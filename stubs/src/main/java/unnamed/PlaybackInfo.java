package unnamed;

// Stand-in for ExoPlayer's PlaybackInfo: the player state, copied on each change.
public final class PlaybackInfo implements Cloneable {
    public static final Object PLACEHOLDER_UID = new Object();

    public static final class MediaPeriodId {
        public final Object periodUid;
        public final long windowSequenceNumber;
        /**
         * This is always -1, so isAd is always false; ExoPlayer's period ids can also name an ad
         * group and an ad.
         */
        public final int adGroupIndex = -1;

        public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
            this.periodUid = periodUid;
            this.windowSequenceNumber = windowSequenceNumber;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof MediaPeriodId other && periodUid.equals(other.periodUid)
                    && windowSequenceNumber == other.windowSequenceNumber;
        }

        @Override
        public int hashCode() {
            return periodUid.hashCode() * 31 + (int) windowSequenceNumber;
        }
    }

    public static final class TrackSelectorResult {
        public Object tracks = new Tracks(ImmutableList.of());
    }

    public Timeline timeline = Timeline.EMPTY;
    public MediaPeriodId periodId = new MediaPeriodId(PLACEHOLDER_UID, -1);
    public MediaPeriodId loadingMediaPeriodId = periodId;
    public int playbackState = 1;
    public Exception playbackError;
    public boolean playWhenReady;
    public int playbackSuppressionReason;
    public PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    public TrackSelectorResult trackSelectorResult = new TrackSelectorResult();
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackInfo copy() {
        try {
            // A shallow clone, so the copy shares its timeline, ids and track result with this
            // one; ExoPlayer builds each copy through its constructor.
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        PlaybackInfo info = copy();
        info.playbackState = state;
        return info;
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(MediaPeriodId id) {
        PlaybackInfo info = copy();
        info.loadingMediaPeriodId = id;
        return info;
    }

    public PlaybackInfo copyWithPlaybackError(Exception error) {
        PlaybackInfo info = copy();
        info.playbackError = error;
        return info;
    }

    public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters parameters) {
        PlaybackInfo info = copy();
        info.playbackParameters = parameters;
        return info;
    }

    public PlaybackInfo copyWithPlayWhenReady(boolean playWhenReady, int suppressionReason) {
        PlaybackInfo info = copy();
        info.playWhenReady = playWhenReady;
        info.playbackSuppressionReason = suppressionReason;
        return info;
    }

    /** A copy on the timeline at the window's period (or the placeholder) and position. */
    public PlaybackInfo copyWithPosition(Timeline timeline, Object periodUid, long positionUs) {
        PlaybackInfo info = copy();
        info.timeline = timeline;
        info.periodId = new MediaPeriodId(periodUid == null ? PLACEHOLDER_UID : periodUid, periodUid == null ? -1 : 0);
        info.loadingMediaPeriodId = info.periodId;
        info.positionUs = positionUs;
        info.bufferedPositionUs = positionUs;
        // This is zeroed here, while ExoPlayer's copyWithNewPosition takes the total buffered
        // duration from its caller.
        info.totalBufferedDurationUs = 0;
        return info;
    }

    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }
}
