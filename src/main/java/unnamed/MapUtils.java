package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an insertion-ordered map from name-value pairs.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static Map mapOf(NamedValue... values) {
        Map map = new LinkedHashMap();
        for (NamedValue value : values) {
            // A repeated name keeps its first position but takes the last value.
            map.put(value.name, value.value);
        }
        return map;
    }
}
