/*
 * The message starts with the code, so 404 and "not found" give "404: not found".
 */
package unnamed;

/** A failure carrying a service status code. */
public final class StatusException extends RuntimeException {
    public final int statusCode;

    public StatusException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }
}
