/*
 * Keeps a running total of the bytes reported by a player's media requests. The start,
 * initializing and end callbacks do nothing, and neither the request nor the network flag affects
 * the count.
 */
package unnamed;

/** Counts the bytes a player's media requests transfer. */
public final class PlayerTransferListener implements DataTransferListener {
    public final ExoMediaPlayer player;
    public long bytesTransferred;

    public PlayerTransferListener(ExoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onTransferInitializing(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public void onTransferStart(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onBytesTransferred(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork, int bytes) {
        // Synchronized so that concurrent callbacks do not lose additions to the long total.
        bytesTransferred += bytes;
    }

    @Override
    public void onTransferEnd(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork) {
    }
}
