/*
 * Mutable config message built through newBuilder and filled by setters; addFlag appends flags in
 * order. Tokens start empty rather than null, the timestamp starts at 0 and the extra data starts
 * as null.
 */
package unnamed;

import java.util.ArrayList;

/** A config message: flag messages, tokens, a timestamp and optional extra data. */
public final class ConfigMessage extends LiteMessage {
    public ArrayList<FlagMessage> flags = new ArrayList<>();
    public String snapshotToken = "";
    public String serverToken = "";
    public long timestamp;
    public ByteData extraData;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new ConfigMessage());
    }

    @Override
    public LiteMessage copy() {
        ConfigMessage copy = (ConfigMessage) super.copy();
        // A fresh list keeps flags added to the copy out of this message and the reverse; the flag
        // messages themselves are shared.
        copy.flags = new ArrayList<>(flags);
        return copy;
    }

    public void addFlag(FlagMessage flag) {
        flags.add(flag);
    }

    public void setSnapshotToken(String snapshotToken) {
        this.snapshotToken = snapshotToken;
    }

    public void setServerToken(String serverToken) {
        this.serverToken = serverToken;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtraData(ByteData extraData) {
        this.extraData = extraData;
    }
}
