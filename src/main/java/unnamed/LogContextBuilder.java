package unnamed;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Appends key=value fields to a shared builder as one "[CONTEXT ..." section. The closing bracket
 * is not written here.
 */
public final class LogContextBuilder {
    public static final HashSet primitiveTypes;
    public boolean contextOpen;
    public final StringBuilder builder;

    static {
        HashSet hashSet = new HashSet();
        hashSet.addAll(Arrays.asList(new Class[]{Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class}));
        primitiveTypes = hashSet;
    }

    /**
     * Returns the first index at or after i holding a control character, quote or backslash, or -1
     * if there is none.
     */
    public static int findEscapeIndex(int i, String str) {
        while (i < str.length()) {
            char cCharAt = str.charAt(i);
            if (cCharAt < ' ' || cCharAt == '\"' || cCharAt == '\\') {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void appendField(Object obj, String str) {
        StringBuilder sb = this.builder;
        if (this.contextOpen) {
            sb.append(' ');
        } else {
            if (sb.length() > 0) {
                // Before opening the section, adds a space, or a newline if the message is longer
                // than 1000 characters or already contains a newline.
                sb.append((sb.length() <= 1000 && sb.indexOf("\n") == -1) ? ' ' : '\n');
            }
            sb.append("[CONTEXT ");
            this.contextOpen = true;
        }
        sb.append(str);
        sb.append('=');
        if (obj == null) {
            sb.append(true);
            return;
        }
        // Boxed numbers and booleans are written bare; everything else is quoted and escaped.
        boolean zContains = primitiveTypes.contains(obj.getClass());
        int i = 0;
        if (zContains) {
            sb.append(obj);
            return;
        }
        sb.append('\"');
        String string = obj.toString();
        int i2 = 0;
        while (true) {
            i = findEscapeIndex(i2, string);
            if (i == -1) {
                break;
            }
            // Copies the unescaped run before the special character, then handles that character.
            sb.append(string, i2, i);
            i2 = i + 1;
            char cCharAt = string.charAt(i);
            // Tab, newline and carriage return become \t, \n and \r; a quote or backslash gets a
            // backslash in front of it.
            if (cCharAt != '\t') {
                if (cCharAt != '\n') {
                    if (cCharAt != '\r') {
                        if (cCharAt != '\"' && cCharAt != '\\') {
                            // other control characters are replaced rather than escaped
                            sb.append('\uFFFD');
                            continue;
                        }
                    } else {
                        cCharAt = 'r';
                    }
                } else {
                    cCharAt = 'n';
                }
            } else {
                cCharAt = 't';
            }
            sb.append("\\");
            sb.append(cCharAt);
        }
        sb.append(string, i2, string.length()).append('\"');
    }

    public LogContextBuilder(StringBuilder sb) {
        this.builder = sb;
    }
}
