/*
 * A singleton context that holds nothing. Lookups find nothing, folding yields the start value,
 * removing a key returns itself, and adding returns the other context unchanged.
 */
package unnamed;

/** The context with no elements. */
public final class EmptyContext implements Context {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public ContextElement get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 function) {
        return initial;
    }

    @Override
    public Context minusKey(ContextKey key) {
        return this;
    }

    @Override
    public Context plus(Context context) {
        // Empty plus a context is that context itself, with no combined wrapper made.
        return context;
    }
}
