package unnamed;

// Stand-in for ExoPlayer's Tracks: the groups of the current tracks.
public final class Tracks {
    public final ImmutableList groups;

    public Tracks(ImmutableList groups) {
        this.groups = groups;
    }
}
