/*
 * Tests read-only iterators over several kinds of source, plus a few small value types. The
 * factory helpers wrap varargs in anonymous SizedCollection, IndexedList, ListSource,
 * IndexedSource and ArraySource implementations, so each iterator kind has an indexable source.
 * drain pulls everything an iterator has left into a list. ReadOnlyIterator picks its source kind
 * by constructor; in these tests the leading int matches the kind of array passed with it. The
 * rest covers an AND of predicates, an immutable map entry and two singleton flag-set suppliers.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class ReadOnlyPiecesTest {
    /**
     * These sources index straight into the varargs array. An out-of-range index therefore throws
     * ArrayIndexOutOfBoundsException from here, not from the iterator.
     */
    static SizedCollection sized(Object... items) {
        return new SizedCollection() {
            public int size() { return items.length; }
            public Object get(int i) { return items[i]; }
        };
    }

    static IndexedList indexed(Object... items) {
        return new IndexedList() {
            public int size() { return items.length; }
            public Object get(int i) { return items[i]; }
        };
    }

    static ListSource listSource(byte... bytes) {
        return new ListSource() {
            public int size() { return bytes.length; }
            public byte byteAt(int i) { return bytes[i]; }
        };
    }

    static IndexedSource indexedSource(byte... bytes) {
        return new IndexedSource() {
            public int count() { return bytes.length; }
            public byte byteAt(int i) { return bytes[i]; }
        };
    }

    static ArraySource arraySource(byte... bytes) {
        return new ArraySource() {
            public int count() { return bytes.length; }
            public byte byteAt(int i) { return bytes[i]; }
        };
    }

    static List<Object> drain(Iterator it) {
        List<Object> out = new ArrayList<>();
        // forEachRemaining starts from the iterator's current position, so elements already taken
        // are not included.
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void iteratorsReadTheirSourcesInOrder() {
        assertEquals(List.of("a", "b", "c"), drain(new ReadOnlyIterator(indexed("a", "b", "c"))));
        assertEquals(List.of("a", "b"), drain(new ReadOnlyIterator(0, sized("a", "b"))));
        // The byte kind yields ByteValue boxes that keep -1 signed; the long kind yields LongValue
        // boxes.
        assertEquals(-1, ((ByteValue) new ReadOnlyIterator(3, new byte[] {-1}).next()).value);
        assertEquals(7L, ((LongValue) new ReadOnlyIterator(5, new long[] {7}).next()).value);
        assertEquals(List.of((byte) 1, (byte) 2), drain(new IndexedElementIterator(arraySource((byte) 1, (byte) 2))));
    }

    @Test
    public void everyIteratorKindFailsPastTheEndAndOnRemove() {
        // Every iterator here holds exactly one element, so one next reaches the end.
        Iterator[] all = {
            new ReadOnlyIterator(0, sized("x")), new ReadOnlyIterator(new Object[] {"x"}),
            new ReadOnlyIterator(3, new byte[] {5}), new ReadOnlyIterator(4, new int[] {5}),
            new ReadOnlyIterator(5, new long[] {5}), new ReadOnlyIterator(6, new short[] {5}),
            new IndexedElementIterator(listSource((byte) 5)), new IndexedElementIterator(indexedSource((byte) 5)),
            new IndexedElementIterator(arraySource((byte) 5)),
        };
        // The rule each kind keeps: after its element, hasNext stays false, even after a failed
        // next. next throws NoSuchElementException and remove throws
        // UnsupportedOperationException.
        for (Iterator it : all) {
            assertTrue(it.hasNext());
            assertNotNull(it.next());
            assertFalse(it.hasNext());
            assertThrows(NoSuchElementException.class, it::next);
            assertFalse(it.hasNext());
            assertThrows(UnsupportedOperationException.class, it::remove);
        }
        // For the byte-array kind, the exception message is "1", the position just past the single
        // element.
        assertEquals("1", assertThrows(NoSuchElementException.class, all[2]::next).getMessage());
        // The reversed list kind leaves the end to its list.
        ReadOnlyIterator reversed = new ReadOnlyIterator(indexed("x"));
        reversed.next();
        assertFalse(reversed.hasNext());
        // Going past the end reaches the varargs array of indexed(), hence
        // ArrayIndexOutOfBoundsException rather than NoSuchElementException.
        assertThrows(ArrayIndexOutOfBoundsException.class, reversed::next);
        assertThrows(UnsupportedOperationException.class, reversed::remove);
    }

    @Test
    public void predicateEntryAndFlagSets() {
        // 4 passes both checks and 3 fails the even one. An AND over an empty list is true for any
        // input, -1 included. Equality goes by the component list, and toString joins the
        // components with commas.
        Predicate positive = v -> (Integer) v > 0, even = v -> (Integer) v % 2 == 0;
        AndPredicate both = new AndPredicate(List.of(positive, even));
        assertTrue(both.apply(4));
        assertFalse(both.apply(3));
        assertTrue(new AndPredicate(List.of()).apply(-1));
        assertEquals(both, new AndPredicate(List.of(positive, even)));
        assertEquals("Predicates.and(a,b)", new AndPredicate(List.of("a", "b")).toString());

        ImmutableEntry entry = new ImmutableEntry("k", 1);
        assertEquals(entry, new ImmutableEntry("k", 1));
        // The hash is the key's hash XOR the value's hash, and Integer 1 hashes to 1. setValue is
        // refused.
        assertEquals("k".hashCode() ^ 1, entry.hashCode());
        assertEquals("k=1", entry.toString());
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue(2));

        // Each supplier returns one shared instance on every call.
        assertSame(FlagSetSupplier.INSTANCE.get(), FlagSetSupplier.INSTANCE.get());
        assertTrue(FlagSetSupplier.INSTANCE.get() instanceof FlagSet);
        assertSame(SecondaryFlagSetSupplier.INSTANCE.get(), SecondaryFlagSetSupplier.INSTANCE.get());
        assertTrue(SecondaryFlagSetSupplier.INSTANCE.get() instanceof SecondaryFlagSet);
    }

    @Test
    public void predicatesRunInOrderAndStopAtFirstFalse() {
        List<String> calls = new ArrayList<>();
        // yes and last return true, because List.add returns true, while no returns false. The AND
        // stops at no, so last never runs.
        Predicate yes = v -> calls.add("yes"), no = v -> !calls.add("no"), last = v -> calls.add("last");
        assertFalse(new AndPredicate(List.of(yes, no, last)).apply(null));
        assertEquals(List.of("yes", "no"), calls);
    }
}
