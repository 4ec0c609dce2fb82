/*
 * Describes one media request: its URI, method, body, headers and byte range. The headers are
 * copied into an insertion-ordered unmodifiable map, so later changes to the caller's map do not
 * reach the spec.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** What to request: the URI, method (1 GET, 2 POST, 3 HEAD), body, headers and the byte range. */
public final class RequestSpec {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] body;
    public final Map<String, String> headers;
    /**
     * Offset of the first byte requested; with a length of -1 the request runs from here to the
     * end.
     */
    public final long position;
    /** The number of bytes asked for, or -1 for all to the end. */
    public final long length;
    public final String key;
    public final int flags;

    public RequestSpec(Uri uri, int httpMethod, byte[] body, Map<String, String> headers, long position, long length, String key, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.body = body;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    /**
     * Any code outside 1 to 3 throws, so a spec built with another code fails only when its method
     * name is asked for.
     */
    public static String methodName(int httpMethod) {
        switch (httpMethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "HEAD";
            default:
                throw new IllegalStateException("Unknown HTTP method: " + httpMethod);
        }
    }
}
