package unnamed;

// Stand-in for ExoPlayer's MediaSourceList.MediaSourceAndListener.
public final class SourceBinding {
    public final ChildMediaSource source;
    public final SourceCaller caller;
    public final ForwardingEventListener listener;

    public SourceBinding(ChildMediaSource source, SourceCaller caller, ForwardingEventListener listener) {
        this.source = source;
        this.caller = caller;
        this.listener = listener;
    }
}
