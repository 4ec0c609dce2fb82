/*
 * Gives callers a one-argument way to queue an operation on an OperationRepo.
 */
package unnamed;

public final class QueueHelpers {
    private QueueHelpers() {
    }

    /** Enqueues without asking for a flush. */
    public static void enqueue(OperationRepo repo, Object operation) {
        repo.enqueue(operation, false);
    }
}
