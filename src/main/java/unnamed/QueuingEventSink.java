/*
 * Buffers success and error events in one list and replays them in arrival order once a delegate
 * is set. Until then no event is dropped. Every enqueue tries a flush, so once a delegate is
 * present each event passes straight through.
 */
package unnamed;

import java.util.ArrayList;

/** Queues events until a delegate sink is set, then sends them in order. */
public final class QueuingEventSink implements EventSink {
    /**
     * Wraps an error so it can share the queue with success events and keep its place in the
     * order.
     */
    private record ErrorEvent(String code, String message, Object details) {
    }

    private final ArrayList<Object> queue = new ArrayList<>();
    private EventSink delegate;

    public void setDelegate(EventSink delegate) {
        this.delegate = delegate;
        flush();
    }

    @Override
    public void success(Object event) {
        enqueue(event);
    }

    @Override
    public void error(String code, String message, Object details) {
        enqueue(new ErrorEvent(code, message, details));
    }

    private void enqueue(Object event) {
        queue.add(event);
        flush();
    }

    private void flush() {
        if (delegate == null) {
            return;
        }
        for (Object event : queue) {
            if (event instanceof ErrorEvent error) {
                delegate.error(error.code, error.message, error.details);
            } else {
                delegate.success(event);
            }
        }
        // Clearing only after the loop means every replayed event was handed on. Setting the
        // delegate back to null makes later events queue again.
        queue.clear();
    }
}
