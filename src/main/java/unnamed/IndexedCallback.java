/*
 * A listener event that, whatever its kind, hands each listener a player error saying that release
 * timed out.
 */
package unnamed;

/** Listener events by kind: 21 reports that releasing the player timed out. */
public final class IndexedCallback implements ListenerSet.Event {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onPlayerError(new IllegalStateException("Player release timed out."));
    }
}
