package unnamed;

// Stand-in for ExoPlayer's IllegalSeekPositionException.
public final class IllegalSeekPositionException extends IllegalStateException {
}
