package unnamed;

/** Counts the bytes a player's media requests transfer. */
public final class PlayerTransferListener implements DataTransferListener {
    public final ExoMediaPlayer player;
    public long bytesTransferred;

    public PlayerTransferListener(ExoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public synchronized void onBytesTransferred(int bytes) {
        bytesTransferred += bytes;
    }
}
