/*
 * newBuilder starts a MessageBuilder from a fresh entry; setTimestamp changes the entry in place.
 */
package unnamed;

/** A state entry message stamped with a time. */
public final class StateEntry extends LiteMessage {
    public long timestamp;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new StateEntry());
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
