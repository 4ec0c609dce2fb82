package unnamed;

// Stand-in for ExoPlayer's Tracks.Group: a track group with each track's support level (4 = handled).
public final class TracksGroup {
    public final TrackGroup mediaTrackGroup;
    public final int length;
    public final int[] trackSupport;

    public TracksGroup(TrackGroup mediaTrackGroup, int[] trackSupport) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.length = mediaTrackGroup.formats.length;
        this.trackSupport = trackSupport;
    }
}
