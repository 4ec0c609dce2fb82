/*
 * Presents an enum's constants array as a read-only list. AbstractList builds iteration and the
 * other reads from get and size, and its add and set throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;

/** Enum entries over the array of its constants. */
public final class EnumEntriesList<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {
    private final E[] entries;

    public EnumEntriesList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        // An index out of range throws ArrayIndexOutOfBoundsException from the array.
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
