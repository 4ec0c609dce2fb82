package unnamed;

import java.util.Objects;

/**
 * Equality that tolerates null: two nulls are equal, while null and a non-null value are not.
 */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
