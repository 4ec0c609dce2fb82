/*
 * arity records the argument count. create binds a completion and one value into a new
 * continuation.
 */
package unnamed;

/** A suspend lambda: a continuation that creates a copy of itself bound to a call's arguments. */
public abstract class SuspendLambda extends ContinuationImpl {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Continuation completion, Object value);
}
