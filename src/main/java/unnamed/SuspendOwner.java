/*
 * Like SuspendInvoker, but takes one argument plus the continuation.
 */
package unnamed;

/** Owner of a suspend function of one argument; re-entered with its continuation when that resumes. */
public interface SuspendOwner {
    Object invoke(Object argument, Continuation continuation);
}
