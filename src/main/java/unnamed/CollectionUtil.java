/*
 * Small helpers for read-only lists, the last element, the size of an iterable, and joining items
 * into a string.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/** Collection helpers. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <T> List<T> listOf(T[] items) {
        // Arrays.asList is backed by the array, so later writes to the array show through the
        // unmodifiable list.
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    public static Object last(List list) {
        // Throws IndexOutOfBoundsException when the list is empty.
        return list.get(list.size() - 1);
    }

    public static int sizeOrDefault(Iterable items, int defaultSize) {
        // Only a Collection reports its size; any other iterable gets the given default.
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** Joins the transformed items; a null prefix or postfix is empty. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function<Object, CharSequence> transform, int defaultsMask) {
        StringBuilder out = new StringBuilder(prefix != null ? prefix : "");
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator);
            }
            first = false;
            // Example: items [1, 2] with separator ", ", prefix "[", postfix "]" and no transform
            // give "[1, 2]"; a null item prints as "null".
            out.append(transform != null ? transform.apply(item) : String.valueOf(item));
        }
        return out.append(postfix != null ? postfix : "").toString();
    }
}
