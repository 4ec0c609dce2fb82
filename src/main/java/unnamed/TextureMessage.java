/*
 * The single field travels as an immutable one-element list. fromList reads index 0, so an empty
 * list throws an IndexOutOfBoundsException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Pigeon message naming a player by its texture id (the reply of create, the argument of most calls). */
public final class TextureMessage {
    public Long textureId;

    public List<Object> toList() {
        return Collections.singletonList(textureId);
    }

    public static TextureMessage fromList(List<Object> list) {
        TextureMessage message = new TextureMessage();
        message.textureId = PigeonCodec.toLong(list.get(0));
        return message;
    }

    /** As the launcher prints a reply. */
    @Override
    public String toString() {
        return "TextureMessage" + toList();
    }
}
