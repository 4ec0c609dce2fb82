/*
 * Converts the setPlaybackSpeed arguments to and from a two-element list, textureId then speed.
 * speed is cast straight to Double, so an element decoded as an Integer would throw a
 * ClassCastException.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Pigeon message of the setPlaybackSpeed call. */
public final class SetPlaybackSpeedMessage {
    public Long textureId;
    public Double speed;

    public List<Object> toList() {
        return Arrays.asList(textureId, speed);
    }

    public static SetPlaybackSpeedMessage fromList(List<Object> list) {
        SetPlaybackSpeedMessage message = new SetPlaybackSpeedMessage();
        message.textureId = PigeonCodec.toLong(list.get(0));
        message.speed = (Double) list.get(1);
        return message;
    }
}
