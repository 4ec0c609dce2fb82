package unnamed;

import java.nio.ByteBuffer;

/**
 * Stand-in for Flutter's event-channel request handler: answers the Dart side's listen and cancel
 * calls and sends the events of the stream handler's sink as envelopes on the channel. Built with
 * no arguments it is ExoPlayer's default DRM session manager provider (stand-in too).
 */
public final class CompositeHandler implements BinaryMessenger.MessageHandler, DrmSessionManagerProvider {
    public final PlatformChannel channel;
    public final StreamHandler handler;

    public CompositeHandler(PlatformChannel channel, StreamHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    public CompositeHandler() {
        this(null, null);
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // Always unsupported here; ExoPlayer's default provider builds a manager when the item has
        // a DRM configuration.
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.Reply reply) {
        StandardCodec codec = StandardCodec.INSTANCE;
        ChannelCall call = codec.decodeMethodCall(message);
        if ("listen".equals(call.method)) {
            // Listens again without cancelling an earlier stream; Flutter's handler cancels the
            // active sink first.
            handler.onListen(call.arguments, new EventSink() {
                @Override
                public void success(Object event) {
                    channel.messenger.send(channel.name, codec.encodeSuccessEnvelope(event), null);
                }

                @Override
                public void error(String code, String errorMessage, Object details) {
                    channel.messenger.send(channel.name, codec.encodeErrorEnvelope(code, errorMessage, details), null);
                }
            });
        } else if ("cancel".equals(call.method)) {
            handler.onCancel(call.arguments);
        } else {
            reply.reply(null);
            return;
        }
        reply.reply(codec.encodeSuccessEnvelope(null));
    }
}
