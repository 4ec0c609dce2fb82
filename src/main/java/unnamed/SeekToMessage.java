/*
 * Converts between the message and its two-element list form, textureId then position. Both
 * numbers go through PigeonCodec.toLong.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Pigeon message of a player's position in ms: the seekTo argument and the position reply. */
public final class SeekToMessage {
    public Long textureId;
    public Long position;

    public List<Object> toList() {
        return Arrays.asList(textureId, position);
    }

    public static SeekToMessage fromList(List<Object> list) {
        SeekToMessage message = new SeekToMessage();
        // Reads by index, so a list shorter than two throws an IndexOutOfBoundsException.
        message.textureId = PigeonCodec.toLong(list.get(0));
        message.position = PigeonCodec.toLong(list.get(1));
        return message;
    }

    /** As the launcher prints a reply. */
    @Override
    public String toString() {
        return "SeekToMessage" + toList();
    }
}
