/*
 * Walks a byte-valued source by index, from 0 up to the size read once at construction, so later
 * changes to the source's size are not seen. Each constructor records a kind tag that next uses to
 * pick the cast and the byteAt call for its source type. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedElementIterator implements Iterator {
    /**
     * Set by the constructors: 0 for a ListSource, 1 for an IndexedSource and 2 for an
     * ArraySource. Any value other than 0 or 1 takes the ArraySource branch.
     */
    public final int kind;
    public final Object source;
    public int cursor;
    public final int size;

    public IndexedElementIterator(ListSource source) {
        this.kind = 0;
        this.source = source;
        this.cursor = 0;
        this.size = source.size();
    }

    public IndexedElementIterator(ArraySource source) {
        this.kind = 2;
        this.source = source;
        this.cursor = 0;
        this.size = source.count();
    }

    public IndexedElementIterator(IndexedSource source) {
        this.kind = 1;
        this.source = source;
        this.cursor = 0;
        this.size = source.count();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.cursor < this.size;
            case 1:
                return this.cursor < this.size;
            default:
                return this.cursor < this.size;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int c0 = this.cursor;
                Byte elem0 = null;
                if (c0 < this.size) {
                    this.cursor = c0 + 1;
                    elem0 = ((ListSource) this.source).byteAt(c0);
                } else {
                    Diagnostics.failNoSuchElement();
                }

                return elem0;
            case 1:
                int c1 = this.cursor;
                Byte elem1 = null;
                if (c1 < this.size) {
                    this.cursor = c1 + 1;
                    elem1 = ((IndexedSource) this.source).byteAt(c1);
                } else {
                    Diagnostics.failNoSuchElement();
                }

                return elem1;
            default:
                int c2 = this.cursor;
                Byte elem2 = null;
                if (c2 < this.size) {
                    this.cursor = c2 + 1;
                    elem2 = ((ArraySource) this.source).byteAt(c2);
                } else {
                    Diagnostics.failNoSuchElement();
                }

                return elem2;
        }
    }

    /**
     * Every kind throws UnsupportedOperationException.
     */
    @Override public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
