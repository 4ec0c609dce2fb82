/*
 * Builds a one-entry map from an annotation type to its instance, and makes read-only copies of
 * maps.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** A map from the annotation type to the annotation value. */
    public static HashMap annotationMap(Class<? extends Annotation> type, Annotation value) {
        HashMap map = new HashMap();
        map.put(type, value);
        return map;
    }

    public static Map unmodifiable(HashMap map) {
        // Copies the map first, so later changes to the argument do not show through the returned
        // view.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
