/*
 * Wraps one prebuilt object, set once and never replaced.
 */
package unnamed;

/** Holds one instance, built in advance. */
public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
