package unnamed;

/**
 * Stand-in for Flutter's named channels over a {@link BinaryMessenger}: kind 1 is a method
 * channel, kind 0 an event channel.
 */
public final class PlatformChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final int kind;

    public PlatformChannel(BinaryMessenger messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.kind = kind;
    }

    public void setHandler(Object handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        ChannelCallHandler callHandler = (ChannelCallHandler) handler;
        StandardCodec codec = StandardCodec.INSTANCE;
        messenger.setMessageHandler(name, (message, reply) -> {
            ChannelResult result = new ChannelResult() {
                @Override
                public void success(Object value) {
                    reply.reply(codec.encodeSuccessEnvelope(value));
                }

                @Override
                public void error(String code, String errorMessage, Object details) {
                    reply.reply(codec.encodeErrorEnvelope(code, errorMessage, details));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            };
            try {
                callHandler.onCall(codec.decodeMethodCall(message), result);
            } catch (Exception e) {
                // The details stay null here; Flutter's method channel also sends the stack trace.
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public void invokeMethod(String method, Object arguments, ChannelResult callback) {
        StandardCodec codec = StandardCodec.INSTANCE;
        messenger.send(name, codec.encodeMethodCall(new ChannelCall(method, arguments)), reply -> {
            if (callback == null) {
                return;
            }
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            java.util.List<Object> envelope = codec.decodeEnvelope(reply);
            if (((Number) envelope.get(0)).intValue() == 0) {
                callback.success(envelope.get(1));
            } else {
                callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
            }
        });
    }
}
