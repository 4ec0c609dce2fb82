/*
 * Gathers what one answered request yields into a single immutable value. The caller gets the URI,
 * the open connection, its body stream, the headers, the status code and the length together.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.HashMap;

/** An answered request: the final URI, its connection, body stream, headers, status and length (-1 unknown). */
public final class ConnectionResult {
    public final Uri uri;
    public final SocketConnection connection;
    public final InputStream stream;
    public final HashMap headers;
    public final int responseCode;
    public final long contentLength;

    public ConnectionResult(Uri uri, SocketConnection connection, InputStream stream, HashMap headers, int responseCode, long contentLength) {
        this.uri = uri;
        this.connection = connection;
        this.stream = stream;
        this.headers = headers;
        this.responseCode = responseCode;
        this.contentLength = contentLength;
    }
}
