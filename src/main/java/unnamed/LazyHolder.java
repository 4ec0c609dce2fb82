package unnamed;

/** A value computed by its provider on first use, then kept. */
public final class LazyHolder {
    private Provider initializer;
    private Object value;

    public LazyHolder(Provider initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
