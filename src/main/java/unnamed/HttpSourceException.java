/*
 * An IOException that records which request failed and at which stage. create builds one from an
 * underlying failure.
 */
package unnamed;

import java.io.IOException;

/** A failure of an HTTP data source while opening (type 1) or reading (type 2). */
public class HttpSourceException extends IOException {
    public final RequestSpec dataSpec;
    public final int type;

    public HttpSourceException(String message, IOException cause, RequestSpec dataSpec, int type) {
        super(message, cause);
        this.dataSpec = dataSpec;
        this.type = type;
    }

    public static HttpSourceException create(IOException cause, RequestSpec dataSpec, int type) {
        // Reuses the cause's message, so this failure reads like the underlying one. A null cause
        // throws NullPointerException here.
        return new HttpSourceException(cause.getMessage(), cause, dataSpec, type);
    }
}
