/*
 * Pigeon message with one nullable flag, sent as a one-item list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Pigeon message of the setMixWithOthers call. */
public final class MixWithOthersMessage {
    public Boolean mixWithOthers;

    public List<Object> toList() {
        // fromList reads index 0 back, so toList and fromList round-trip. The list returned here
        // is immutable.
        return Collections.singletonList(mixWithOthers);
    }

    public static MixWithOthersMessage fromList(List<Object> list) {
        MixWithOthersMessage message = new MixWithOthersMessage();
        // An empty list throws IndexOutOfBoundsException, and a non-Boolean entry throws
        // ClassCastException.
        message.mixWithOthers = (Boolean) list.get(0);
        return message;
    }
}
