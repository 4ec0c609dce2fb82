package unnamed;

// Stand-in for ExoPlayer's MediaPeriod interface.
public interface MediaPeriodRef {
}
