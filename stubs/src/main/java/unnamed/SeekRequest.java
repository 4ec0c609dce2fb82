package unnamed;

// Stand-in for ExoPlayer's SeekPosition: the message 3 payload.
public final class SeekRequest {
    public final Timeline timeline;
    public final int windowIndex;
    public final long windowPositionUs;

    public SeekRequest(Timeline timeline, int windowIndex, long windowPositionUs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.windowPositionUs = windowPositionUs;
    }
}
