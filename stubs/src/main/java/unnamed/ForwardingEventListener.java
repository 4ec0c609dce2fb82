package unnamed;

// Stand-in for ExoPlayer's MediaSourceList.ForwardingEventListener (kind 10): ties a holder's events to the playlist.
public final class ForwardingEventListener {
    public final MediaSourceHolderList list;
    public final int kind;
    public final SourceHolder holder;

    public ForwardingEventListener(MediaSourceHolderList list, int kind, SourceHolder holder) {
        this.list = list;
        this.kind = kind;
        this.holder = holder;
    }
}
