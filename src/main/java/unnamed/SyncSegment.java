/*
 * Each segment holds segmentSize (16) waiter slots in an atomic array, so threads can set slots
 * without a lock. prev links to the older segment and id orders the segments.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/** One segment of a semaphore's queue of waiters, linked to the segment before it. */
public final class SyncSegment {
    public final long id;
    public final SyncSegment prev;
    public final int pointers;
    public final AtomicReferenceArray acquirers = new AtomicReferenceArray(SemaphoreHelpers.segmentSize);

    public SyncSegment(long id, SyncSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
