package unnamed;

/** Analytics events by kind: 21 tells a listener that a seek started. */
public final class CallbackEvent implements ListenerSet.Event {
    public final int kind;

    public CallbackEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onSeekStarted();
    }
}
