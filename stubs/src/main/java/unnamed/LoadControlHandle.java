package unnamed;

// Stand-in for ExoPlayer's LoadControl interface, as the playlist receives it.
public interface LoadControlHandle {
}
