/*
 * Extends the standard message codec with the video player's message classes. writeValue tags each
 * known message with its type byte and writes its field list. readValueOfType maps the byte back
 * to that class's fromList. Every other value goes to the standard codec. The type numbers must
 * match between the two methods.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Codec of the AndroidVideoPlayerApi pigeon channels: the standard codec plus the messages, each
 * written as type 128 and up followed by its field list.
 */
public final class PigeonCodec extends StandardCodec {
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    @Override
    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        List<Object> fields;
        int type;
        if (value instanceof CreateMessage m) {
            type = 128;
            fields = m.toList();
        } else if (value instanceof MixWithOthersMessage m) {
            type = 129;
            fields = m.toList();
        } else if (value instanceof SeekToMessage m) {
            type = 130;
            fields = m.toList();
        } else if (value instanceof SetLoopingMessage m) {
            type = 131;
            fields = m.toList();
        } else if (value instanceof SetPlaybackSpeedMessage m) {
            type = 132;
            fields = m.toList();
        } else if (value instanceof SetVolumeMessage m) {
            type = 133;
            fields = m.toList();
        } else if (value instanceof TextureMessage m) {
            type = 134;
            fields = m.toList();
        } else {
            super.writeValue(out, value);
            return;
        }
        // Writes the type byte first and then the list through writeValue again. A list is not one
        // of the messages, so it reaches the standard codec.
        out.writeByte(type);
        writeValue(out, fields);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        // The byte is signed, so 128 is read as -128; & 0xFF turns it back into 128. Lower types
        // belong to the standard codec.
        if ((type & 0xFF) < 128) {
            return super.readValueOfType(type, buffer);
        }
        // The fields follow as one encoded list value, as writeValue wrote them.
        List<Object> fields = (List<Object>) readValue(buffer);
        switch (type & 0xFF) {
            case 128:
                return CreateMessage.fromList(fields);
            case 129:
                return MixWithOthersMessage.fromList(fields);
            case 130:
                return SeekToMessage.fromList(fields);
            case 131:
                return SetLoopingMessage.fromList(fields);
            case 132:
                return SetPlaybackSpeedMessage.fromList(fields);
            case 133:
                return SetVolumeMessage.fromList(fields);
            case 134:
                return TextureMessage.fromList(fields);
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    /** Dart ints arrive as Integer when they fit in 32 bits, else as Long. */
    public static Long toLong(Object value) {
        // Number covers both cases: Integer 5 gives 5L, a Long passes through unchanged, and null
        // stays null.
        return value == null ? null : ((Number) value).longValue();
    }
}
