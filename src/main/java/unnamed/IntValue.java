/*
 * Wraps one int value as an immutable object.
 */
package unnamed;

/** A boxed unsigned int, as read-only iteration over a int array yields it. */
public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
