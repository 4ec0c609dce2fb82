/*
 * Interface for sets of elements that support lookup by key, folding, removal by key and merging.
 */
package unnamed;

/** An immutable set of elements, at most one per key. */
public interface Context {
    ContextElement get(ContextKey key);

    /** Applies the function to the accumulated value and each element, left to right. */
    Object fold(Object initial, Function2 function);

    Context minusKey(ContextKey key);

    Context plus(Context context);
}
