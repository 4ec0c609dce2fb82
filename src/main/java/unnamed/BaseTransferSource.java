/*
 * Base for data sources that report transfers to listeners in a fixed order: initializing,
 * started, any number of byte counts, then ended. The spec given at start is kept and passed to
 * the byte and end callbacks, then cleared after the end. isNetwork goes unchanged to every
 * callback.
 */
package unnamed;

import java.util.ArrayList;

/** A data source base that tells its listeners of each transfer. */
public abstract class BaseTransferSource {
    public final boolean isNetwork;
    public final ArrayList<DataTransferListener> listeners = new ArrayList<>(1);
    public RequestSpec transferSpec;

    protected BaseTransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public final void addTransferListener(DataTransferListener listener) {
        // Duplicates are skipped, so a listener added twice is still called once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected final void onTransferInitializing(RequestSpec dataSpec) {
        for (DataTransferListener listener : listeners) {
            listener.onTransferInitializing(this, dataSpec, isNetwork);
        }
    }

    protected final void onTransferStarted(RequestSpec dataSpec) {
        transferSpec = dataSpec;
        for (DataTransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, isNetwork);
        }
    }

    /**
     * Passes the spec from the last onTransferStarted; before any start, listeners get a null
     * spec.
     */
    protected final void onBytesTransferred(int bytesTransferred) {
        for (DataTransferListener listener : listeners) {
            listener.onBytesTransferred(this, transferSpec, isNetwork, bytesTransferred);
        }
    }

    protected final void onTransferEnded() {
        for (DataTransferListener listener : listeners) {
            listener.onTransferEnd(this, transferSpec, isNetwork);
        }
        // Cleared only after the listeners run, so they still see the spec of the transfer that
        // ended.
        transferSpec = null;
    }
}
