/*
 * Message holding one state entry. It is created empty through newBuilder and filled by setEntry;
 * the entry stays null until set.
 */
package unnamed;

/** A cached-state message holding one state entry. */
public final class CachedState extends LiteMessage {
    public StateEntry entry;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new CachedState());
    }

    public void setEntry(StateEntry entry) {
        this.entry = entry;
    }
}
