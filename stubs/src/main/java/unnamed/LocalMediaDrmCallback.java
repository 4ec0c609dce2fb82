package unnamed;

// Stand-in for ExoPlayer's LocalMediaDrmCallback: answers every key request with the local license.
public final class LocalMediaDrmCallback {
    public final byte[] keyResponse;

    public LocalMediaDrmCallback(byte[] keyResponse) {
        this.keyResponse = keyResponse;
    }

    public byte[] executeKeyRequest() {
        return keyResponse;
    }
}
