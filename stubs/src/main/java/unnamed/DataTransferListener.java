package unnamed;

// Stand-in for ExoPlayer's TransferListener.
public interface DataTransferListener {
    void onBytesTransferred(int bytes);
}
