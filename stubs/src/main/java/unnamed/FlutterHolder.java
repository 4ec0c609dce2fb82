package unnamed;

import java.util.function.Consumer;

/**
 * Stand-in for three Flutter embedding holders, picked by kind: 0 a plugin binding (context,
 * messenger, texture registry), 1 the injector (its loader), 6 a basic message channel
 * (messenger, name, codec).
 */
public final class FlutterHolder {
    public interface MessageHandler {
        void onMessage(Object message, Consumer<Object> reply);
    }

    private static final FlutterHolder INJECTOR = new FlutterHolder(new FlutterLoader(), null, null, 1);

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public FlutterHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public static FlutterHolder instance() {
        return INJECTOR;
    }

    public void setMessageHandler(MessageHandler handler) {
        BinaryMessenger messenger = (BinaryMessenger) first;
        StandardCodec codec = (StandardCodec) third;
        // Flutter's BasicMessageChannel catches a RuntimeException from the handler and replies
        // null; this stub does not catch it.
        messenger.setMessageHandler((String) second, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))));
    }
}
