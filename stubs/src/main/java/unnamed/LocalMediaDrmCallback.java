package unnamed;

// Stand-in for ExoPlayer's LocalMediaDrmCallback: holds the local license.
public final class LocalMediaDrmCallback {
    public final byte[] keyResponse;

    public LocalMediaDrmCallback(byte[] keyResponse) {
        this.keyResponse = keyResponse;
    }
}
