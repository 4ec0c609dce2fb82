package unnamed;

// Stand-in for ExoPlayer's DrmSessionManager; DRM_UNSUPPORTED is for media without DRM.
public class DrmSessionManager {
    public static final DrmSessionManager DRM_UNSUPPORTED = new DrmSessionManager();
}
