package unnamed;

// Stand-in for ExoPlayer's AudioFocusManager: focus is always granted, so the player plays when asked.
public final class AudioFocusManager {
    public Object playerControl;
    public float volumeMultiplier = 1f;
    public AudioAttributes audioAttributes;
    public boolean focusHeld;

    /** Returns 1 (play) or -1 (do not play). */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        focusHeld = playWhenReady && playbackState != 1 && audioAttributes != null;
        // No focus request goes to the system here, unlike ExoPlayer, which asks AudioManager.
        return playWhenReady ? 1 : -1;
    }

    public void setAudioAttributes(AudioAttributes attributes) {
        audioAttributes = attributes;
    }

    public void abandonAudioFocusIfHeld() {
        focusHeld = false;
    }
}
