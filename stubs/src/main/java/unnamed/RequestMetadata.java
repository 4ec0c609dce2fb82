package unnamed;

// Stand-in for ExoPlayer's MediaItem.RequestMetadata.
public final class RequestMetadata {
    public static final RequestMetadata EMPTY = new RequestMetadata();
}
