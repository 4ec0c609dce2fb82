/*
 * Fixes a task's context at construction and keeps the delegate to report to. getContext is final,
 * and each subclass decides in resume how the result reaches the delegate.
 */
package unnamed;

/** A task run in its own context that hands its result on to the delegate that awaits it. */
public abstract class ScopedTask implements Continuation {
    public final Continuation delegate;
    public final Context context;

    public ScopedTask(Continuation delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    /** Hands the task's result on. */
    public abstract void resume(Object result);
}
