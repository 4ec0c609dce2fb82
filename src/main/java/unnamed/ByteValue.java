/*
 * Wraps a single byte value that is fixed at construction.
 */
package unnamed;

/** A boxed unsigned byte, as read-only iteration over a byte array yields it. */
public final class ByteValue {
    public final byte value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
