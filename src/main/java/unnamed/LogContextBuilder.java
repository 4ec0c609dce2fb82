/*
 * Appends key=value fields to a shared StringBuilder inside one "[CONTEXT " block, which opens on
 * the first field and is reused after that; values that are not numbers or booleans are quoted and
 * escaped so each field stays on one line.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class LogContextBuilder {
    /**
     * Only these seven boxed types are written unquoted; Character is not among them, so a char
     * value is quoted like a string.
     */
    public static final HashSet primitiveTypes;
    public boolean contextOpen;
    public final StringBuilder builder;

    static {
        HashSet hashSet = new HashSet();
        hashSet.addAll(Arrays.asList(new Class[]{Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class}));
        primitiveTypes = hashSet;
    }

    /**
     * Returns the index of the first char at or after i that needs escaping (any control char
     * below space, a double quote or a backslash), or -1 if there is none.
     */
    public static int findEscapeIndex(int i, String str) {
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c < ' ' || c == '\"' || c == '\\') {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void appendField(Object value, String key) {
        StringBuilder sb = this.builder;
        if (this.contextOpen) {
            sb.append(' ');
        } else {
            // Before the block opens, a non-empty builder gets a space if it holds at most 1000
            // chars and no newline, and a newline otherwise, so long or multi-line text keeps the
            // block on its own line.
            if (sb.length() > 0) {
                sb.append((sb.length() <= 1000 && sb.indexOf("\n") == -1) ? ' ' : '\n');
            }
            sb.append("[CONTEXT ");
            this.contextOpen = true;
        }
        sb.append(key);
        sb.append('=');
        // A null value is written as key=true.
        if (value == null) {
            sb.append(true);
            return;
        }
        boolean isBoxedPrimitive = primitiveTypes.contains(value.getClass());
        int escapeIndex = 0;
        if (isBoxedPrimitive) {
            sb.append(value);
            return;
        }
        sb.append('\"');
        String string = value.toString();
        int runStart = 0;
        // Copies the text between escapes in runs: for the value a"b the loop appends a, then \",
        // and b follows after the loop, giving "a\"b".
        while (true) {
            escapeIndex = findEscapeIndex(runStart, string);
            if (escapeIndex == -1) {
                break;
            }
            sb.append(string, runStart, escapeIndex);
            runStart = escapeIndex + 1;
            char c = string.charAt(escapeIndex);
            if (c != '\t') {
                if (c != '\n') {
                    if (c != '\r') {
                        if (c != '\"' && c != '\\') {
                            // other control characters are replaced rather than escaped
                            sb.append('\uFFFD');
                            continue;
                        }
                    } else {
                        c = 'r';
                    }
                } else {
                    c = 'n';
                }
            } else {
                c = 't';
            }
            sb.append("\\");
            sb.append(c);
        }
        sb.append(string, runStart, string.length()).append('\"');
    }

    public LogContextBuilder(StringBuilder sb) {
        this.builder = sb;
    }
}
