package unnamed;

// Stand-in for ExoPlayer's AudioBecomingNoisyManager; e() turns it off.
public final class AudioBecomingNoisyManager {
    public boolean enabled;

    public void e() {
        enabled = false;
    }
}
