package unnamed;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;

/**
 * Stand-in for the Dart side of the Flutter stand-in: calls the app's channels as the UI would and
 * records what the app sends back (method calls and events), one line each in {@link #received}.
 */
public final class DartSide {
    /** A reply: done once it arrives; error code set for an error, notImplemented for none. */
    public static final class Reply {
        public boolean done;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;

        @Override
        public String toString() {
            return notImplemented ? "notImplemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + value;
        }
    }

    public final BinaryMessenger messenger;
    public final List<String> received = new ArrayList<>();
    public final StandardCodec codec;

    public DartSide(BinaryMessenger messenger, StandardCodec codec) {
        this.messenger = messenger;
        this.codec = codec;
        messenger.dartSide = (channel, message, reply) -> {
            // A method call is [method, arguments]; an event is an envelope [0, event] or [1, code, ...].
            List<?> parts = (List<?>) codec.decodeMessage(message);
            if (parts.get(0) instanceof String) {
                received.add(channel + " " + parts.get(0) + " " + parts.get(1));
            } else {
                received.add(channel + " event " + parts);
            }
            // Every message the app sends gets a null reply, so a method call the app makes with a
            // result callback sees it as not implemented, whereas a Dart handler in Flutter
            // answers with a success or error envelope.
            reply.reply(null);
        };
    }

    /** Calls a method channel and waits for its reply. */
    public Reply invoke(String channel, String method, Object arguments) {
        return await(channel, StandardCodec.INSTANCE.encodeMethodCall(new ChannelCall(method, arguments)), StandardCodec.INSTANCE);
    }

    /** Sends a message (a pigeon argument list) on a basic channel and waits for its reply. */
    public Reply send(String channel, Object message) {
        return await(channel, codec.encodeMessage(message), codec);
    }

    private Reply await(String channel, ByteBuffer message, StandardCodec replyCodec) {
        Reply reply = new Reply();
        messenger.deliver(channel, message, bytes -> {
            if (bytes == null) {
                reply.notImplemented = true;
            } else {
                Object decoded = replyCodec.decodeMessage(bytes);
                List<?> envelope = (List<?>) decoded;
                if (replyCodec == StandardCodec.INSTANCE && ((Number) envelope.get(0)).intValue() == 0) {
                    reply.value = envelope.get(1);
                } else if (replyCodec == StandardCodec.INSTANCE) {
                    reply.errorCode = (String) envelope.get(1);
                    reply.errorMessage = (String) envelope.get(2);
                } else if (envelope.size() > 1) {
                    reply.errorCode = (String) envelope.get(0);
                    reply.errorMessage = (String) envelope.get(1);
                } else {
                    reply.value = envelope.isEmpty() ? null : envelope.get(0);
                }
            }
            reply.done = true;
        });
        long deadline = System.currentTimeMillis() + 20000;
        while (!reply.done && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (!reply.done) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return reply;
    }
}
