package unnamed;

// Stand-in for ExoPlayer's PlaybackInfoUpdateListener: hands the internal player's updates to the player's thread.
public final class PlaybackInfoUpdateListener {
    public final ExoPlayerImpl player;

    public PlaybackInfoUpdateListener(ExoPlayerImpl player) {
        this.player = player;
    }

    public void onPlaybackInfoUpdate(PlaybackInfoUpdate update) {
        player.playbackInfoUpdateHandler.post(new EventRunnable(player, 24, update));
    }
}
