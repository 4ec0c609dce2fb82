package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer's DrmSessionEventListener.EventDispatcher.
public final class DrmEventDispatcher {
    public final CopyOnWriteArrayList listenerEntries = new CopyOnWriteArrayList();
}
