/*
 * A readable byte sequence: its length and the byte at each index.
 */
package unnamed;

/** A sequence of bytes read by index. */
public interface IndexedSource {
    int count();

    byte byteAt(int index);
}
