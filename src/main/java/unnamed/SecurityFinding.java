/*
 * Holds a finding's code and message; StringTransform reads the message.
 */
package unnamed;

/** One security detection: a short code and a message for the user. */
public final class SecurityFinding {
    public final String code;
    public final String message;

    public SecurityFinding(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
