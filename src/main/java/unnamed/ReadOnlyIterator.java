/*
 * An iterator over one of several sources, chosen by kind: 0 is a SizedCollection, 1 an Object
 * array, 2 an IndexedList, 3 to 5 byte, int and long arrays, and any other kind a short array.
 * Primitive elements come back boxed in ByteValue, IntValue, LongValue or ShortValue, and remove
 * throws UnsupportedOperationException for every kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator, Marker {
    public final Object source;
    /**
     * For kind 2 this counts down the elements left; for every other kind it is the next position
     * and starts at 0.
     */
    public int index;
    public final int kind;

    @Override
    public final boolean hasNext() {
        return switch (this.kind) {
            case 5 -> this.index < ((long[]) this.source).length;
            case 4 -> this.index < ((int[]) this.source).length;
            case 3 -> this.index < ((byte[]) this.source).length;
            // Kind 2 starts index at the list size, so it has more elements only while index stays
            // above 0; if it is built through the two-argument constructor, it starts at 0 and is
            // empty.
            case 2 -> this.index > 0;
            case 1 -> this.index < ((Object[]) this.source).length;
            case 0 -> this.index < ((SizedCollection) source).size();
            default -> this.index < ((short[]) this.source).length;
        };
    }

    @Override
    public final Object next() {
        return switch (this.kind) {
            case 0 -> {
                Object o;
                // Past the end, Diagnostics.failNoSuchElement is called, and null is yielded if
                // that call returns.
                if (this.hasNext()) {
                    o = ((SizedCollection) this.source).get(this.index++);
                } else {
                    Diagnostics.failNoSuchElement();
                    o = null;
                }
                yield o;
            }
            case 1 -> {
                // Reading past the end raises the array exception after index has already
                // advanced, so the catch steps index back to the length before rethrowing as
                // NoSuchElementException.
                try {
                    yield ((Object[]) this.source)[this.index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            }
            case 2 -> {
                IndexedList list = (IndexedList) this.source;
                // Reads at size minus the countdown before decrementing, so elements come out in
                // forward order: for size 3, index 3, 2 and 1 read positions 0, 1 and 2.
                yield list.get(list.size() - this.index--);
            }
            case 3 -> {
                int position = this.index;
                byte[] array = (byte[]) this.source;
                // Index advances only after the bounds check, so a failed call leaves it
                // unchanged, and the exception message is the failing position.
                if (position < array.length) {
                    this.index = position + 1;
                    yield new ByteValue(array[position]);
                } else {
                    throw new NoSuchElementException(String.valueOf(position));
                }
            }
            case 4 -> {
                int position = this.index;
                int[] array = (int[]) this.source;
                if (position < array.length) {
                    this.index = position + 1;
                    yield new IntValue(array[position]);
                } else {
                    throw new NoSuchElementException(String.valueOf(position));
                }
            }
            case 5 -> {
                int position = this.index;
                long[] array = (long[]) this.source;
                if (position < array.length) {
                    this.index = position + 1;
                    yield new LongValue(array[position]);
                } else {
                    throw new NoSuchElementException(String.valueOf(position));
                }
            }
            default -> {
                int position = this.index;
                short[] array = (short[]) this.source;
                if (position < array.length) {
                    this.index = position + 1;
                    yield new ShortValue(array[position]);
                } else {
                    throw new NoSuchElementException(String.valueOf(position));
                }
            }
        };
    }

    @Override
    public final void remove() {
        switch(this.kind) {
            case 0, 1, 2, 3, 4, 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ReadOnlyIterator(Object[] array) {
        this.kind = 1;
        array.getClass();
        this.source = array;
    }

    public ReadOnlyIterator(IndexedList list) {
        this.kind = 2;
        this.source = list;
        this.index = list.size();
    }

    /**
     * Sets no start index, so index stays 0; this fits every kind except 2.
     */
    public ReadOnlyIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
