/*
 * A context element that is itself a one-entry context: it keeps a fixed key and passes lookup,
 * removal and combining to the ContextKt helpers, with itself as the receiver.
 */
package unnamed;

public abstract class AbstractContextElement implements ContextElement {
    public final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return ContextKt.getImpl(this, key);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public Context minusKey(ContextKey key) {
        return ContextKt.minusKeyImpl(this, key);
    }

    @Override
    public final Context plus(Context context) {
        return ContextKt.plusImpl(this, context);
    }
}
