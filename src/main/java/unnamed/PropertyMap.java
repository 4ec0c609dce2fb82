/*
 * Guards the caller's properties and a cached unmodifiable copy with one lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Request properties set by the caller; readers take an unchanging snapshot. */
public final class PropertyMap {
    public final HashMap<String, String> properties;
    public Map<String, String> snapshot;

    public PropertyMap(int initialCapacity) {
        this.properties = new HashMap<>(initialCapacity);
    }

    public synchronized void clearAndSet(Map<String, String> newProperties) {
        // Dropping the cache first makes the next snapshot() copy the new contents. Readers still
        // holding an old snapshot keep the old values.
        snapshot = null;
        properties.clear();
        properties.putAll(newProperties);
    }

    public synchronized Map<String, String> snapshot() {
        if (snapshot == null) {
            // Built once per change and shared by every later reader until clearAndSet runs again.
            snapshot = Collections.unmodifiableMap(new HashMap<>(properties));
        }
        return snapshot;
    }
}
