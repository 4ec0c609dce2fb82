/*
 * A continuation whose resume is decided by one atomic int. A value of 0 means no decision yet, 1
 * sends the value through the intercepted delegate, and any other value makes a later resume
 * report "Already resumed".
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class DecisionContinuation extends ScopedTask {
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(DecisionContinuation.class, "_decision$volatile");
    private volatile int _decision$volatile;

    @Override
    public final void resume(Object obj) {
        AtomicIntegerFieldUpdater updater;
        // If the field is 0, the compare-and-set to 2 records the resume and returns; if another
        // thread changed the field between the read and the set, the loop rereads it and takes the
        // new branch.
        do {
            updater = DECISION_UPDATER;
            int decision = updater.get(this);
            if (decision != 0) {
                // 1: the caller has already suspended, so the result is dispatched
                if (decision == 1) {
                    ContinuationResumer.resumeCancellable(CoroutineIntrinsics.intercepted(this.delegate), ResultUtil.success(obj));
                    return;
                }
                CallbackEvent.reportError("Already resumed");
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }

    @Override
    public final void resumeWith(Object obj) {
        resume(obj);
    }

    public DecisionContinuation(Continuation continuation, Context context) {
        super(continuation, context);
    }
}
