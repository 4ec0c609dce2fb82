package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

// Stand-in for ExoPlayer's ListenerSet: queued events go to the listeners on flush, in order.
public final class ListenerSet {
    public interface Event {
        void invoke(PlayerListener listener);
    }

    public final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    public boolean released;

    public void add(PlayerListener listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    public void queueEvent(int eventFlag, Event event) {
        // The flag is ignored here; ExoPlayer's ListenerSet also gathers the flags for each
        // listener's onEvents callback.
        ArrayList<PlayerListener> targets = new ArrayList<>(listeners);
        queuedEvents.add(() -> {
            for (PlayerListener listener : targets) {
                event.invoke(listener);
            }
        });
    }

    public void flushEvents() {
        while (!queuedEvents.isEmpty()) {
            queuedEvents.poll().run();
        }
    }

    public void sendEvent(int eventFlag, Event event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
