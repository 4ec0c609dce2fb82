package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher.
public final class SourceEventDispatcher {
    public final CopyOnWriteArrayList listenerEntries = new CopyOnWriteArrayList();
}
