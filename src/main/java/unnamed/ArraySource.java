/*
 * Read access to an array of bytes: its length and the byte at an index.
 */
package unnamed;

/** Bytes held in an array. */
public interface ArraySource {
    int count();

    byte byteAt(int index);
}
