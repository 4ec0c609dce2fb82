/*
 * A pass-through: resumeCancellable calls resumeWith directly on the calling thread, with no
 * interception and no cancellation check.
 */
package unnamed;

/** Resumes a continuation that may have been cancelled meanwhile. */
public final class ContinuationResumer {
    private ContinuationResumer() {
    }

    /** Continuations here carry no cancellation of their own, so the result goes straight on. */
    public static void resumeCancellable(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }
}
