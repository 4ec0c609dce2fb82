package unnamed;

import android.os.Handler;

// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher.ListenerAndHandler.
public final class SourceListenerEntry {
    public Handler handler;
    public ForwardingEventListener listener;
}
