package unnamed;

import java.util.ArrayList;

/** A data source base that tells its listeners of each transfer. */
public abstract class BaseTransferSource {
    public final boolean isNetwork;
    public final ArrayList<TimeSource> listeners = new ArrayList<>(1);
    public RequestSpec transferSpec;

    protected BaseTransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public final void addTransferListener(TimeSource listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected final void onTransferInitializing(RequestSpec dataSpec) {
        for (TimeSource listener : listeners) {
            listener.onTransferInitializing(this, dataSpec, isNetwork);
        }
    }

    protected final void onTransferStarted(RequestSpec dataSpec) {
        transferSpec = dataSpec;
        for (TimeSource listener : listeners) {
            listener.onTransferStart(this, dataSpec, isNetwork);
        }
    }

    protected final void onBytesTransferred(int bytesTransferred) {
        for (TimeSource listener : listeners) {
            listener.onBytesTransferred(this, transferSpec, isNetwork, bytesTransferred);
        }
    }

    protected final void onTransferEnded() {
        for (TimeSource listener : listeners) {
            listener.onTransferEnd(this, transferSpec, isNetwork);
        }
        transferSpec = null;
    }
}
