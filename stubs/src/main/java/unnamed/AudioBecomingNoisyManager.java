package unnamed;

// Stand-in for ExoPlayer's AudioBecomingNoisyManager.
public final class AudioBecomingNoisyManager {
    public boolean enabled;

    public void disable() {
        enabled = false;
    }
}
