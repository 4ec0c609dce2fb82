package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Stand-in for Guava's ImmutableMap.
public final class ImmutableMap extends AbstractMap {
    private final Map map;

    private ImmutableMap(Map map) {
        this.map = map;
    }

    /**
     * Guava's copyOf throws on a null key or value; this stub accepts them.
     */
    public static ImmutableMap copyOf(Map map) {
        return new ImmutableMap(Collections.unmodifiableMap(new LinkedHashMap(map)));
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
