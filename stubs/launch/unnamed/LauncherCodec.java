package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The codec and message form of the pigeon channels: in a call's JSON argument list, an object
 * stands for that call's pigeon message, picked by the channel's last word.
 */
final class LauncherCodec {
    private LauncherCodec() {
    }

    static StandardCodec codec() {
        return PigeonCodec.INSTANCE;
    }

    static Object message(String channel, Object json) throws Exception {
        if (!(json instanceof List)) {
            return json;
        }
        String word = channel.substring(channel.lastIndexOf('.') + 1);
        String type = switch (word) {
            case "create" -> "CreateMessage";
            case "seekTo" -> "SeekToMessage";
            case "setMixWithOthers" -> "MixWithOthersMessage";
            case "setLooping", "setVolume", "setPlaybackSpeed" -> word.substring(0, 1).toUpperCase() + word.substring(1) + "Message";
            default -> "TextureMessage";
        };
        List<Object> args = new ArrayList<>();
        for (Object arg : (List<?>) json) {
            args.add(arg instanceof Map ? fill(Class.forName("unnamed." + type), (Map<?, ?>) arg) : arg);
        }
        return args;
    }

    /**
     * Sets public fields by reflection from a JSON object's keys, where pigeon's generated classes
     * decode a list by position; a key with no public field throws NoSuchFieldException.
     */
    private static Object fill(Class<?> type, Map<?, ?> fields) throws Exception {
        Object message = type.getConstructor().newInstance();
        for (Map.Entry<?, ?> entry : fields.entrySet()) {
            Field field = type.getField((String) entry.getKey());
            Object value = entry.getValue();
            if (field.getType() == Long.class) {
                value = PigeonCodec.toLong(value);
            } else if (field.getType() == Double.class) {
                value = ((Number) value).doubleValue();
            }
            field.set(message, value);
        }
        return message;
    }
}
