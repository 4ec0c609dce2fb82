package unnamed;

// Stand-in for ExoPlayer's MediaMetadata.
public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();
}
