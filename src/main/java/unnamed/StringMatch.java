package unnamed;

public final class StringMatch {
    private StringMatch() {
    }

    /**
     * Two nulls match; a null and a non-null string do not.
     */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
