package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int stateBits;

    public final SuspendOperation owner;

    public ResumableContinuation(SuspendOperation owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the operation.
        stateBits = stateBits | (int) (-2147483648);
        return this.owner.execute(null, this);
    }
}
