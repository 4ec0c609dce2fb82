/*
 * Shared implementations of the context operations. A single element answers lookups and removals
 * by comparing its own key by identity.
 */
package unnamed;

/** The context operations shared by single elements and combined contexts. */
public final class ContextKt {
    private ContextKt() {
    }

    public static ContextElement getImpl(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    public static Context minusKeyImpl(ContextElement element, ContextKey key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    /** Adds each element of context, replacing the element of the same key. */
    public static Context plusImpl(Context self, Context context) {
        if (context == EmptyContext.INSTANCE) {
            return self;
        }
        // Folds the added context into self; each element removes any element with the same key
        // and is then appended last. Example: self [A, B] plus [B'] gives [A, B'].
        return (Context) context.fold(self, (acc, item) -> {
            ContextElement element = (ContextElement) item;
            Context rest = ((Context) acc).minusKey(element.getKey());
            return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
        });
    }
}
