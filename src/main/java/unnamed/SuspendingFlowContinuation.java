/*
 * Continuation that stores the incoming result and then re-enters function.invoke, passing two
 * null arguments and itself.
 */
package unnamed;

public final class SuspendingFlowContinuation extends ContinuationImpl {
    public SuspendInvoker source;
    public Object resultValue;
    public int state;
    public final SuspendInvoker function;

    @Override
    public final Object invokeSuspend(Object obj) throws ContinuationException {
        this.resultValue = obj;
        // Only the sign bit changes: state 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return this.function.invoke(null, null, this);
    }

    public SuspendingFlowContinuation(SuspendInvoker function, Continuation completion) {
        super(completion);
        this.function = function;
    }
}
