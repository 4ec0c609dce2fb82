package unnamed;

// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (-1 is the default retry count).
public final class DefaultLoadErrorHandlingPolicy {
    public final int minimumLoadableRetryCount;

    public DefaultLoadErrorHandlingPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
