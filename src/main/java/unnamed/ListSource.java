/*
 * A byte list: its size and the byte at each index.
 */
package unnamed;

/** A list of bytes. */
public interface ListSource {
    int size();

    byte byteAt(int index);
}
