/*
 * Converts the setVolume arguments to and from a two-element list. Only textureId goes through
 * PigeonCodec.toLong; volume must already be a Double.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Pigeon message of the setVolume call. */
public final class SetVolumeMessage {
    public Long textureId;
    public Double volume;

    public List<Object> toList() {
        return Arrays.asList(textureId, volume);
    }

    public static SetVolumeMessage fromList(List<Object> list) {
        SetVolumeMessage message = new SetVolumeMessage();
        message.textureId = PigeonCodec.toLong(list.get(0));
        message.volume = (Double) list.get(1);
        return message;
    }
}
