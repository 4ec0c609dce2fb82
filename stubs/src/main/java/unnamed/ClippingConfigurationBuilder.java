package unnamed;

// Stand-in for ExoPlayer's MediaItem.ClippingConfiguration.Builder (no clipping).
public final class ClippingConfigurationBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
}
