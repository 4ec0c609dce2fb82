/*
 * Allows index access from 0 to size() - 1 and has no iteration of its own.
 */
package unnamed;

/** A read-only collection read by position. */
public interface SizedCollection {
    int size();

    Object get(int index);
}
