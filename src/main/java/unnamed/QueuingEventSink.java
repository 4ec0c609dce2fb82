package unnamed;

import java.util.ArrayList;

/** Queues events until a delegate sink is set, then sends them in order; events after the end are dropped. */
public final class QueuingEventSink implements EventSink {
    private static final Object END_OF_STREAM = new Object();

    private record ErrorEvent(String code, String message, Object details) {
    }

    private final ArrayList<Object> queue = new ArrayList<>();
    private EventSink delegate;
    private boolean done;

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

    @Override
    public void endOfStream() {
        enqueue(END_OF_STREAM);
        done = true;
    }

    private void enqueue(Object event) {
        if (!done) {
            queue.add(event);
            flush();
        }
    }

    private void flush() {
        if (delegate == null) {
            return;
        }
        for (Object event : queue) {
            if (event == END_OF_STREAM) {
                delegate.endOfStream();
            } else if (event instanceof ErrorEvent error) {
                delegate.error(error.code, error.message, error.details);
            } else {
                delegate.success(event);
            }
        }
        queue.clear();
    }
}
