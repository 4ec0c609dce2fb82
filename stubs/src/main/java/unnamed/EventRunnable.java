package unnamed;

// Stand-in for ExoPlayer's posted runnables; kind 24 applies a PlaybackInfoUpdate on the player's thread.
public final class EventRunnable implements Runnable {
    public final ExoPlayerImpl player;
    public final int kind;
    public final PlaybackInfoUpdate update;

    public EventRunnable(ExoPlayerImpl player, int kind, PlaybackInfoUpdate update) {
        this.player = player;
        this.kind = kind;
        this.update = update;
    }

    @Override
    public void run() {
        player.handlePlaybackInfo(update);
    }
}
