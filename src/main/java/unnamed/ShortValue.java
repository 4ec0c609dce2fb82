/*
 * Holds the raw 16 bits; to read them as unsigned, mask with 0xFFFF when widening, so -1 gives
 * 65535.
 */
package unnamed;

/** A boxed unsigned short, as read-only iteration over a short array yields it. */
public final class ShortValue {
    public final short value;

    public ShortValue(short value) {
        this.value = value;
    }
}
