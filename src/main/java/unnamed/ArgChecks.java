/*
 * Null check that returns its argument unchanged, or throws NullPointerException with a fixed
 * message.
 */
package unnamed;

public final class ArgChecks {
    private ArgChecks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
