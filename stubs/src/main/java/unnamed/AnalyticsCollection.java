package unnamed;

// Stand-in for ExoPlayer's AnalyticsCollector interface, as the playlist receives it.
public interface AnalyticsCollection {
}
