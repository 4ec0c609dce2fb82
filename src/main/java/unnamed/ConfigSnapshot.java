/*
 * Immutable view of a fetched config: a flag list, two tokens, a timestamp and optional extra
 * data. hasExtraData tests only for null, so callers can check it before using getExtraData. The
 * flag list is kept as given.
 */
package unnamed;

import java.util.List;

/** Flags and tokens of a fetched config; extra data may be absent (null). */
public final class ConfigSnapshot {
    public final List<FlagEntry> flags;
    public final String snapshotToken;
    public final String serverToken;
    public final long timestamp;
    public final ByteData extraData;

    public ConfigSnapshot(List<FlagEntry> flags, String snapshotToken, String serverToken, long timestamp, ByteData extraData) {
        this.flags = flags;
        this.snapshotToken = snapshotToken;
        this.serverToken = serverToken;
        this.timestamp = timestamp;
        this.extraData = extraData;
    }

    public List<FlagEntry> getFlags() {
        return flags;
    }

    public String getSnapshotToken() {
        return snapshotToken;
    }

    public String getServerToken() {
        return serverToken;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasExtraData() {
        // Absent means null; a ByteData holding an empty array still counts as present.
        return extraData != null;
    }

    public ByteData getExtraData() {
        return extraData;
    }
}
