/*
 * Static helpers that each throw at once and never return, so a caller can fail with a standard
 * exception in one call.
 */
package unnamed;

import java.util.NoSuchElementException;

/** Throw helpers shared by the app and the bundled library pieces. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void failWithMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void failNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws with the prefix followed by the value's text. */
    public static void illegalArgument(Object value, String prefix) {
        // The value's text follows the prefix: prefix "bad: " with value 5 gives "bad: 5", and a
        // null value adds "null".
        throw new IllegalArgumentException(prefix + value);
    }
}
