/*
 * Adapter whose single untyped delegate is cast to what each call needs: a QueuingEventSink for
 * the stream handler calls, and a DataSourceFactory for open.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands on to its delegate: as the event channel's stream handler it sets and clears the
 * QueuingEventSink's delegate; as a data-source or playlist-parser factory it opens through the delegate.
 */
public final class DelegatingAdapter implements StreamHandler, DataSourceFactory, HlsPlaylistParserFactory {
    /**
     * Must hold the type the caller uses before any call; the no-argument constructor leaves it
     * null, and a mismatched type throws ClassCastException.
     */
    public Object delegate;

    public DelegatingAdapter() {
    }

    public DelegatingAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onListen(Object arguments, EventSink sink) {
        ((QueuingEventSink) delegate).setDelegate(sink);
    }

    @Override
    public void onCancel(Object arguments) {
        ((QueuingEventSink) delegate).setDelegate(null);
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        return ((DataSourceFactory) delegate).open(uri);
    }
}
