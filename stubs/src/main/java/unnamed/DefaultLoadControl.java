package unnamed;

// Stand-in for ExoPlayer's DefaultLoadControl: its checked buffer settings.
public final class DefaultLoadControl implements LoadControlHandle {
    public final DefaultAllocator allocator;
    public final int minBufferMs;
    public final int bufferForPlaybackMs;
    public final boolean prioritizeTimeOverSizeThresholds;

    /**
     * The values are stored unchecked. ExoPlayer's constructor checks the buffer bounds with
     * assertGreaterOrEqual.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int bufferForPlaybackMs, boolean prioritizeTimeOverSizeThresholds) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
    }

    public static void assertGreaterOrEqual(String name1, int value1, int value2, String name2) {
        if (value1 < value2) {
            throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
        }
    }
}
