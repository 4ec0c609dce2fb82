/*
 * Queues operations in arrival order, each paired with its flush flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The operation repository's queue: operations wait here, in order, with their flush flag. */
public class OperationQueue implements OperationRepo {
    public static final class Entry {
        public final Object operation;
        public final boolean flush;

        public Entry(Object operation, boolean flush) {
            this.operation = operation;
            this.flush = flush;
        }
    }

    /**
     * Each single call on the list is synchronized, but iterating it needs a synchronized block on
     * the list.
     */
    public final List<Entry> entries = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void enqueue(Object operation, boolean flush) {
        // Duplicates are kept. Nothing here sends or removes entries.
        entries.add(new Entry(operation, flush));
    }
}
