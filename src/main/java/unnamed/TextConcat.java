/*
 * appendAll writes into the given builder and returns its whole contents, so text already in the
 * builder is kept. A builder holding "a" with parts "b" and "c" gives "abc".
 */
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        return appendAll(builder, first, second);
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return appendAll(builder, first, second, third);
    }
}
