/*
 * Computes a value once, on the first getValue. Double-checked locking lets later reads skip the
 * lock.
 */
package unnamed;

/** A value made by its initializer on first request, once, under a lock. */
public final class LazyValue {
    private Provider initializer;
    /**
     * Volatile, so a thread outside the lock sees the fully built value once it is published.
     */
    public volatile Object currentValue = SharedConstants.UNINITIALIZED;

    public LazyValue(Provider initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (currentValue == SharedConstants.UNINITIALIZED) {
            synchronized (this) {
                if (currentValue == SharedConstants.UNINITIALIZED) {
                    // If get throws, nothing is stored and the initializer stays, so the next call
                    // tries again.
                    currentValue = initializer.get();
                    // Dropped after success so that whatever it holds can be collected.
                    initializer = null;
                }
            }
        }
        return currentValue;
    }
}
