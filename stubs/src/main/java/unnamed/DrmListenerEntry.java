package unnamed;

import android.os.Handler;

// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher.ListenerAndHandler.
public final class DrmListenerEntry {
    public Handler handler;
    public ForwardingEventListener listener;
}
