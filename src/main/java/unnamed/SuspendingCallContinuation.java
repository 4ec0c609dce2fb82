/*
 * Continuation that stores the incoming result and then re-enters owner.invoke, passing a null
 * first argument and itself.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public int state;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object result;
    public final SuspendOwner owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes: state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }

    public SuspendingCallContinuation(SuspendOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
