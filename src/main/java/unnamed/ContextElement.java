/*
 * A single element with its key; it also acts as a one-element context.
 */
package unnamed;

/** An element of a context, which is also the context holding just itself. */
public interface ContextElement extends Context {
    ContextKey getKey();
}
