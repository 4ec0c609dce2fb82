/*
 * Base for the state machines of suspend functions; the context always comes from the completion.
 */
package unnamed;

/**
 * The continuation of a suspend function: resuming re-enters the function, and unless it
 * suspends again its outcome goes on to the completion.
 */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public Context getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // SUSPENDED means the function will resume this continuation later, so nothing is
            // passed on now.
            if (outcome == CoroutineIntrinsics.SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            // A thrown exception becomes a failure result instead of escaping, so the completion
            // still receives an outcome.
            outcome = ResultUtil.failure(e);
        }
        completion.resumeWith(outcome);
    }
}
