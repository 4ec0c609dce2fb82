/*
 * Event passed through a listener set; invoke calls onSeekStarted on the listener whatever the
 * kind. reportError hands its message to Diagnostics.
 */
package unnamed;

/** Analytics events by kind: 21 tells a listener that a seek started; also the invariant check. */
public final class CallbackEvent implements ListenerSet.Event {
    public final int kind;

    public CallbackEvent(int kind) {
        this.kind = kind;
    }

    /** Reports a broken invariant by throwing IllegalStateException with the message. */
    public static void reportError(String message) {
        Diagnostics.failWithMessage(message);
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onSeekStarted();
    }
}
