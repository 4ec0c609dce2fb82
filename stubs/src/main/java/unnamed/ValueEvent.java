package unnamed;

// Stand-in for ExoPlayer's int-valued listener events; kind 3 is a repeat mode change.
public final class ValueEvent implements ListenerSet.Event {
    public final int value;
    public final int kind;

    public ValueEvent(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onRepeatModeChanged(value);
    }
}
