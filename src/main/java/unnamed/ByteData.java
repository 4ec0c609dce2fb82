/*
 * Holds a byte array by reference; the array is not copied.
 */
package unnamed;

/** Bytes carried in a config. */
public final class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
