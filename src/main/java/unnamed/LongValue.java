/*
 * Wraps one long value as an immutable object.
 */
package unnamed;

/** A boxed unsigned long, as read-only iteration over a long array yields it. */
public final class LongValue {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
