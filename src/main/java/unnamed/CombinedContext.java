/*
 * Stores a context as a left-leaning chain. Lookups check the newest element first and then fall
 * back to the left part. Folds visit the left part first, so elements are visited from oldest to
 * newest.
 */
package unnamed;

/** A context of two or more elements: the left context followed by one element. */
public final class CombinedContext implements Context {
    public final Context left;
    public final ContextElement element;

    public CombinedContext(Context left, ContextElement element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public ContextElement get(ContextKey key) {
        ContextElement found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 function) {
        return function.invoke(left.fold(initial, function), element);
    }

    @Override
    public Context minusKey(ContextKey key) {
        // When the rightmost element has the key, the left part is returned as it is.
        if (element.get(key) != null) {
            return left;
        }
        Context rest = left.minusKey(key);
        // Returns this when the key is absent, so callers can tell by identity that nothing
        // changed.
        if (rest == left) {
            return this;
        }
        // A single remaining element needs no wrapper, because an element is its own context.
        return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
    }

    @Override
    public Context plus(Context context) {
        return ContextKt.plusImpl(this, context);
    }
}
