package unnamed;

// Stand-in for ExoPlayer's PlaybackInfoUpdate: the internal player's state and the operations it acknowledges.
public final class PlaybackInfoUpdate {
    public final PlaybackInfo playbackInfo;
    public int operationAcks;

    public PlaybackInfoUpdate(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /**
     * This only adds the count; ExoPlayer also marks the update as having a pending change.
     */
    public void incrementPendingOperationAcks(int count) {
        operationAcks += count;
    }
}
