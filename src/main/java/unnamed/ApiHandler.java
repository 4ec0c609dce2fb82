/*
 * Dispatches the video plugin's calls by kind onto the plugin's players map, keyed by texture id,
 * and its player options. Pigeon messages arrive in onMessage, which takes the first list element
 * as the argument and runs the kind's action. It replies with a one-element result list, or with
 * the three-element error list when anything throws, including a bad cast or a missing player. The
 * quality method channel comes in through onCall instead and answers through a ChannelResult.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The video plugin's channel handlers, by kind: 0 initialize, 1 pause, 2 setMixWithOthers, 3 create,
 * 4 dispose, 5 setLooping, 6 setVolume, 7 setPlaybackSpeed, 8 play, 9 position, 10 seekTo (pigeon
 * channels: reply [result], or [code, message, details] on an exception); 11 the playback-quality
 * method channel.
 */
public final class ApiHandler implements FlutterHolder.MessageHandler, ChannelCallHandler {
    public final VideoPlayerPlugin plugin;
    public final int kind;

    public ApiHandler(VideoPlayerPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, Consumer<Object> reply) {
        List<Object> wrapped = new ArrayList<>();
        // A message that is not a list, or is an empty list, throws here and is answered in error
        // form.
        try {
            // initialize takes no argument; every other call takes one message
            wrapped.add(handle(kind == 0 ? null : ((List<?>) message).get(0)));
        } catch (Throwable exception) {
            // Any throwable replaces the whole reply, so a failed call never sends a partial
            // result list.
            wrapped = wrapError(exception);
        }
        reply.accept(wrapped);
    }

    private Object handle(Object arg) {
        VideoPlayerPlugin p = plugin;
        switch (kind) {
            case 0:
                // Every player is released before the map is cleared; clearing alone would drop
                // the players without releasing them.
                for (int i = 0; i < p.players.size(); i++) {
                    p.players.valueAt(i).release();
                }
                p.players.clear();
                return null;
            case 2:
                p.playerOptions.mixWithOthers = ((MixWithOthersMessage) arg).mixWithOthers;
                return null;
            case 3:
                return p.createPlayer((CreateMessage) arg);
            case 5:
                p.setLooping((SetLoopingMessage) arg);
                return null;
            case 6:
                p.setVolume((SetVolumeMessage) arg);
                return null;
            case 7:
                p.setPlaybackSpeed((SetPlaybackSpeedMessage) arg);
                return null;
            case 10:
                p.seekTo((SeekToMessage) arg);
                return null;
            default:
                break;
        }
        // Kinds 1, 4, 8 and 9 reach this point and take a TextureMessage; an unknown id gives a
        // null player, and the resulting exception is answered in error form.
        long textureId = ((TextureMessage) arg).textureId;
        ExoMediaPlayer player = p.players.get(textureId);
        if (kind == 4) {
            // Dispose releases the player first and then removes its entry from the map.
            player.release();
            p.players.remove(textureId);
        } else if (kind == 9) {
            // The position reply reuses SeekToMessage to carry the texture id and current
            // position; a buffering update is also sent on every position call.
            SeekToMessage position = new SeekToMessage();
            position.textureId = textureId;
            position.position = player.player.getCurrentPosition();
            player.sendBufferingUpdate();
            return position;
        } else {
            // 1 pause, 8 play
            player.player.setPlayWhenReady(kind == 8);
        }
        return null;
    }

    /** Pigeon's error form: the exception, its class name and its cause with the stack trace. */
    private static List<Object> wrapError(Throwable exception) {
        return Arrays.asList(exception.toString(), exception.getClass().getSimpleName(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }

    /** Quality channel: setQuality {textureId, quality: "lowest", a height, or anything else for automatic}. */
    @Override
    public void onCall(ChannelCall call, ChannelResult result) {
        if (!"setQuality".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // Nothing here catches exceptions, so a missing textureId or an unknown player throws
        // instead of answering result.error.
        ExoMediaPlayer player = plugin.players.get(((Number) call.argument("textureId")).longValue());
        Object quality = call.argument("quality");
        player.lowestQuality = "lowest".equals(quality);
        // Examples: "lowest" gives lowestQuality true and maxVideoSize 0; 720 gives false and 720;
        // "auto" or null gives false and 0, which makes unrestrictedQuality true.
        player.maxVideoSize = quality instanceof Number ? ((Number) quality).intValue() : 0;
        player.unrestrictedQuality = !player.lowestQuality && player.maxVideoSize <= 0;
        player.applyQualitySelection();
        result.success(null);
    }
}
