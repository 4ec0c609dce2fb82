/*
 * Opens media streams through the base factory. Each request gets a header map built from the
 * default properties plus the configured User-Agent. When a transfer listener is set, the stream
 * is wrapped so that each positive read count is reported. setDefaultRequestProperties replaces
 * the defaults as a whole, and open copies them, so later changes leave streams already opened
 * alone.
 */
package unnamed;

import android.net.Uri;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Opens media requests with the default request headers and the user agent, reporting bytes read. */
public final class HeaderDataSourceFactory implements DataSourceFactory {
    public final OkHttpDataSourceFactory baseFactory;
    public final UserAgentConfig userAgentConfig;
    public final HashMap<String, String> defaultRequestProperties = new HashMap<>();
    public DataTransferListener transferListener;

    public HeaderDataSourceFactory(OkHttpDataSourceFactory baseFactory, UserAgentConfig userAgentConfig) {
        this.baseFactory = baseFactory;
        this.userAgentConfig = userAgentConfig;
    }

    public void setDefaultRequestProperties(Map<String, String> properties) {
        defaultRequestProperties.clear();
        defaultRequestProperties.putAll(properties);
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        // A fresh copy for each request, so adding User-Agent never changes the stored defaults.
        HashMap<String, String> headers = new HashMap<>(defaultRequestProperties);
        // Put after the defaults are copied, so it overrides any "User-Agent" entry among them.
        headers.put("User-Agent", userAgentConfig.userAgent);
        InputStream in = baseFactory.open(uri, headers);
        // Read once into a local, so the wrapper keeps the listener that was set at open time even
        // if the field changes later.
        DataTransferListener listener = transferListener;
        if (listener == null) {
            return in;
        }
        // Only array reads are counted, and FilterInputStream's read(byte[]) also comes here.
        // Single-byte reads go straight to the inner stream.
        return new FilterInputStream(in) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int count = super.read(b, off, len);
                // Neither -1 at the end of the stream nor a count of 0 is reported.
                if (count > 0) {
                    listener.onBytesTransferred(null, null, true, count);
                }
                return count;
            }
        };
    }
}
