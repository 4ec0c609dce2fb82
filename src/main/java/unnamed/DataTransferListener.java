/*
 * Callbacks a data source fires for each transfer, each given the source, the request spec and the
 * network flag; byte counts come between start and end.
 */
package unnamed;

/** Told of each transfer of a data source: its start, its bytes and its end. */
public interface DataTransferListener {
    void onTransferInitializing(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork);

    void onTransferStart(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(BaseTransferSource source, RequestSpec dataSpec, boolean isNetwork);
}
