/*
 * Value type naming a backend, optional extra bytes and an event priority. Equality and hash cover
 * all three, with extras compared by array content. toString shows extras as Base64 with no line
 * breaks, or as an empty string when extras is null.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;
    public final byte[] extras;
    public final EventPriority priority;

    public TransportContext(String backendName, byte[] extras, EventPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * Creates a new builder with priority set to {@link EventPriority#DEFAULT}.
     */
    public static ValueBuilder newBuilder() {
        ValueBuilder builder = new ValueBuilder(5);
        builder.priority = EventPriority.DEFAULT;
        return builder;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransportContext) {
            TransportContext other = (TransportContext) o;
            // backendName and priority must be non-null because equals is called on them; extras
            // may be null, since Arrays.equals treats two nulls as equal.
            if (backendName.equals(other.backendName) && Arrays.equals(extras, other.extras)
                    && priority.equals(other.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes with the multiplier 1000003: ((backend hash ^ 1000003) * 1000003 ^ extras hash) *
        // 1000003, then XOR with the priority hash; int overflow wraps silently and null extras
        // hash to 0.
        int h = ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003;
        return priority.hashCode() ^ h;
    }

    @Override
    public String toString() {
        byte[] extras = this.extras;
        String b64Extras =
                extras == null
                        ? ""
                        : Base64.encodeToString(extras, Base64.NO_WRAP);
        return TextConcat.appendTwo(
                new StringBuilder("TransportContext(")
                        .append(backendName)
                        .append(", ")
                        .append(priority)
                        .append(", "),
                b64Extras,
                ")");
    }
}
