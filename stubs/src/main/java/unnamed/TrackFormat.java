package unnamed;

// Stand-in for ExoPlayer's Format (also named Format in the project): the fields the project reads.
public final class TrackFormat {
    public final int width;
    public final int height;
    public final int bitrate;

    public TrackFormat(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
