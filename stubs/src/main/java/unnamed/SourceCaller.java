package unnamed;

// Stand-in for ExoPlayer's MediaSourceCaller (kind 1): a refreshed source timeline renumbers the playlist windows.
public final class SourceCaller {
    public final int kind;
    public final MediaSourceHolderList list;

    public SourceCaller(int kind, MediaSourceHolderList list) {
        this.kind = kind;
        this.list = list;
    }

    /**
     * This rebuilds the timeline at once; ExoPlayer only requests a playlist update.
     */
    public void onSourceInfoRefreshed(ChildMediaSource source, Timeline timeline) {
        list.createTimeline();
    }
}
