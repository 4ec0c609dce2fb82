package unnamed;

// Stand-in for ExoPlayer's Timeline.Period; the stand-in has no ad groups.
public final class Period {
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;

    /**
     * Every index gives Long.MIN_VALUE; ExoPlayer reads the indexed ad group's time.
     */
    public long getAdGroupTimeUs(int adGroupIndex) {
        return Long.MIN_VALUE;
    }
}
