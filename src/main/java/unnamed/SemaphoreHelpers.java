/*
 * Holds constants only; segmentSize sets the size of each SyncSegment's waiter array.
 */
package unnamed;

/** Settings of the semaphore's segment queue. */
public final class SemaphoreHelpers {
    /** Waiter slots per segment. */
    public static final int segmentSize = 16;

    private SemaphoreHelpers() {
    }
}
