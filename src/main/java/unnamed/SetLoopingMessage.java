/*
 * Converts the setLooping arguments to and from a two-element list, textureId then isLooping. The
 * flag is cast directly, so a non-Boolean second element throws a ClassCastException.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Pigeon message of the setLooping call. */
public final class SetLoopingMessage {
    public Long textureId;
    public Boolean isLooping;

    public List<Object> toList() {
        return Arrays.asList(textureId, isLooping);
    }

    public static SetLoopingMessage fromList(List<Object> list) {
        SetLoopingMessage message = new SetLoopingMessage();
        message.textureId = PigeonCodec.toLong(list.get(0));
        message.isLooping = (Boolean) list.get(1);
        return message;
    }
}
