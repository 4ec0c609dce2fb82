package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's binary messenger: carries encoded messages by channel name,
 * from the Dart side to the handlers the app sets, and from the app to the Dart side's receiver.
 */
public class BinaryMessenger {
    public interface MessageHandler {
        void onMessage(ByteBuffer message, Reply reply);
    }

    public interface Reply {
        void reply(ByteBuffer reply);
    }

    public interface Receiver {
        void onMessage(String channel, ByteBuffer message, Reply reply);
    }

    public final Map<String, MessageHandler> handlers = new HashMap<>();
    public Receiver dartSide;

    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** App to Dart. */
    public void send(String channel, ByteBuffer message, Reply reply) {
        if (dartSide != null) {
            dartSide.onMessage(channel, message, reply != null ? reply : r -> { });
        } else if (reply != null) {
            reply.reply(null);
        }
    }

    /** Dart to app; a channel without a handler replies null. */
    public void deliver(String channel, ByteBuffer message, Reply reply) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
