package unnamed;

// Stand-in for ExoPlayer's BandwidthMeter interface, as the playlist receives it.
public interface BandwidthMeasurer {
}
