package unnamed;

import java.util.List;

// Stand-in for ExoPlayer's TrackSelectionOverride: a track group and the chosen track indices.
public final class TrackSelectionOverride {
    public final TrackGroup mediaTrackGroup;
    public final List trackIndices;

    /**
     * Indices outside the group are not rejected here, unlike ExoPlayer, which throws.
     */
    public TrackSelectionOverride(TrackGroup mediaTrackGroup, List trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = trackIndices;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackSelectionOverride other && other.mediaTrackGroup.equals(mediaTrackGroup)
                && other.trackIndices.equals(trackIndices);
    }

    @Override
    public int hashCode() {
        return mediaTrackGroup.hashCode() * 31 + trackIndices.hashCode();
    }
}
