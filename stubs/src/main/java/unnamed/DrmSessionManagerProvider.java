package unnamed;

// Stand-in for ExoPlayer's DrmSessionManagerProvider.
public interface DrmSessionManagerProvider {
    DrmSessionManager get(MediaItem mediaItem);
}
