package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flutter's standard message codec (null, booleans, int, long, double, String,
 * byte[], List, Map) and its method-call and envelope encoding. Subclasses add types through
 * writeValue and readValueOfType.
 */
public class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    /**
     * Values are written big-endian, with fixed four-byte lengths and no padding, so the bytes
     * differ from Flutter's codec, which uses native byte order, variable-length sizes and aligned
     * doubles.
     */
    public final ByteBuffer encodeMessage(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public final Object decodeMessage(ByteBuffer message) {
        // Bytes left over after the value are not checked; Flutter rejects them as a corrupted
        // message.
        return message == null ? null : readValue(message);
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(3);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Number) {
            // A BigInteger also ends up here as a double; Flutter gives it a type of its own.
            out.writeByte(6);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            out.writeByte(7);
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(12);
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(13);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value.getClass());
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    public final Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = buffer.getInt();
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted, type " + type);
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    public final ByteBuffer encodeMethodCall(ChannelCall call) {
        // This is sent as one list message; Flutter writes the method and the arguments back to
        // back, and starts an envelope with a bare byte.
        return encodeMessage(Arrays.asList(call.method, call.arguments));
    }

    public final ChannelCall decodeMethodCall(ByteBuffer message) {
        List<?> parts = (List<?>) decodeMessage(message);
        return new ChannelCall((String) parts.get(0), parts.get(1));
    }

    public final ByteBuffer encodeSuccessEnvelope(Object result) {
        return encodeMessage(Arrays.asList(0, result));
    }

    public final ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(Arrays.asList(1, code, message, details));
    }

    /** [0, result] for success, [1, code, message, details] for an error. */
    @SuppressWarnings("unchecked")
    public final List<Object> decodeEnvelope(ByteBuffer envelope) {
        return (List<Object>) decodeMessage(envelope);
    }
}
