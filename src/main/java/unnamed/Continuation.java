/*
 * Callback interface for suspended calls: it exposes its context and accepts one result.
 */
package unnamed;

/** Receives the result of a suspended call, in its context. */
public interface Continuation {
    Context getContext();

    /** The result is a plain value or a {@link ResultUtil} failure. */
    void resumeWith(Object result);
}
