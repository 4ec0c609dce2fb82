/*
 * Takes both arguments and the caller's continuation in one call.
 */
package unnamed;

/** A suspend function of two arguments; re-entered with its continuation when that resumes. */
public interface SuspendInvoker {
    Object invoke(Object first, Object second, Continuation continuation) throws ContinuationException;
}
