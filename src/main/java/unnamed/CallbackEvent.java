package unnamed;

public class CallbackEvent {
    /** Reports a broken invariant by throwing IllegalStateException with the message. */
    public static void reportError(String message) {
        Diagnostics.failWithMessage(message);
    }
}
