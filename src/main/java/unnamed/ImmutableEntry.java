/*
 * Read-only Map.Entry with equality by key and value and a hash of their hashes XORed; prev and
 * next let entries be chained both ways. Key and value must be non-null, since equals, hashCode
 * and toString call into them.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry implements Map.Entry {

    public final Object key;
    public final Object value;

    /**
     * The links take no part in equals or hashCode, so relinking an entry never changes its
     * equality.
     */
    public ImmutableEntry prev;
    public ImmutableEntry next;

    public ImmutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // Only another ImmutableEntry can compare equal; a different Map.Entry type with the same
        // key and value returns false.
        return other == this || other instanceof ImmutableEntry &&
                key.equals(((ImmutableEntry) other).key) && value.equals(((ImmutableEntry) other).value);
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return (key.hashCode() ^ value.hashCode());
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }

}
