package unnamed;

// Stand-in for ExoPlayer's Player.Listener (and the analytics callbacks the project triggers).
public interface PlayerListener {
    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onPlayerError(Exception error) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onAudioAttributesChanged(AudioAttributes attributes) {
    }

    default void onSeekStarted() {
    }
}
