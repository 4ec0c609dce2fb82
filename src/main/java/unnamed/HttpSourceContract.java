/*
 * The contract of an HTTP data source: open a request spec, read bytes until -1, query the URI and
 * response headers, then close.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** An HTTP data source: opened on a request, read, then closed. */
public interface HttpSourceContract {
    /** Returns the number of bytes that can be read, or -1 when unknown. */
    long open(RequestSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    Map getResponseHeaders();

    void close() throws IOException;
}
