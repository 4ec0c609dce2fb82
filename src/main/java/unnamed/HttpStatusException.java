/*
 * Records a rejected HTTP response's code, message and headers together with the request. It
 * always has stage type 1 and no cause.
 */
package unnamed;

import java.util.Map;

/** A response whose status is neither success nor a followed redirect, with its headers. */
public final class HttpStatusException extends HttpSourceException {
    public final int responseCode;
    public final String responseMessage;
    public final Map headerFields;

    public HttpStatusException(int responseCode, String responseMessage, Map headerFields, RequestSpec dataSpec) {
        // A code of 404 reads as "Response code: 404".
        super("Response code: " + responseCode, null, dataSpec, 1);
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.headerFields = headerFields;
    }
}
