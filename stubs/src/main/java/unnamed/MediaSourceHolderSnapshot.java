package unnamed;

// Stand-in for ExoPlayer's MediaSourceHolderSnapshot: a holder's uid and timeline as the player saw them.
public final class MediaSourceHolderSnapshot {
    public final Object uid;
    public final Timeline timeline;

    public MediaSourceHolderSnapshot(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
