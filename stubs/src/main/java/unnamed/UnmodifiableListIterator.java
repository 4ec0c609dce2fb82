package unnamed;

import java.util.ListIterator;

// Stand-in for Guava's UnmodifiableListIterator.
public final class UnmodifiableListIterator implements ListIterator {
    private final ListIterator iterator;

    /**
     * Guava's version is abstract; this stub instead forwards reads to a wrapped iterator.
     */
    public UnmodifiableListIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() { return iterator.hasNext(); }
    public Object next() { return iterator.next(); }
    public boolean hasPrevious() { return iterator.hasPrevious(); }
    public Object previous() { return iterator.previous(); }
    public int nextIndex() { return iterator.nextIndex(); }
    public int previousIndex() { return iterator.previousIndex(); }
    public void remove() { throw new UnsupportedOperationException(); }
    public void set(Object o) { throw new UnsupportedOperationException(); }
    public void add(Object o) { throw new UnsupportedOperationException(); }
}
