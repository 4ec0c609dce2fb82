/*
 * One step of a running string hash.
 */
package unnamed;

public final class HashHelper {
    private HashHelper() {
    }

    /** Adds the value's hash to the running hash, then multiplies by the factor. */
    public static int combine(String value, int hash, int factor) {
        // combine("a", 0, 31) gives (0 + 97) * 31 = 3007. Overflow wraps around, and a null value
        // throws NullPointerException.
        return (hash + value.hashCode()) * factor;
    }
}
