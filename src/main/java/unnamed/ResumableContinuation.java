/*
 * Continuation that stores the value it is resumed with, sets the sign bit of stateBits and
 * re-enters the owner's transform with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final Transformer owner;

    public ResumableContinuation(Transformer owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the operation.
        stateBits = stateBits | Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
