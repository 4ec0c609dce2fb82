/*
 * Supplies the suspension marker and routes a continuation through its context's interceptor. The
 * marker is a unique object compared by identity, so no ordinary result can match it.
 */
package unnamed;

/** The suspension marker and interception of continuations. */
public final class CoroutineIntrinsics {
    /** Returned by a suspend function that will resume its continuation later. */
    public static final Object SUSPENDED = new Object();

    private CoroutineIntrinsics() {
    }

    /** A context element that wraps continuations, e.g. to resume them on another thread. */
    public interface Interceptor extends ContextElement {
        ContextKey KEY = new ContextKey() {
        };

        Continuation interceptContinuation(Continuation continuation);
    }

    /** The continuation as its context's interceptor wraps it, or itself without one. */
    public static Continuation intercepted(Continuation continuation) {
        // Looks up the interceptor under its fixed key; a context without one leaves the
        // continuation unwrapped.
        Interceptor interceptor = (Interceptor) continuation.getContext().get(Interceptor.KEY);
        return interceptor == null ? continuation : interceptor.interceptContinuation(continuation);
    }
}
