package unnamed;

import java.util.HashMap;
import java.util.UUID;

// Stand-in for ExoPlayer's DefaultDrmSessionManager: the scheme and the callback that answers license requests.
public final class DefaultDrmSessionManager extends DrmSessionManager {
    public final UUID uuid;
    public final LocalMediaDrmCallback callback;
    public final HashMap keyRequestParameters;

    public DefaultDrmSessionManager(UUID uuid, LocalMediaDrmCallback callback, HashMap keyRequestParameters,
                                    int[] useDrmSessionsForClearContentTrackTypes, DefaultLoadErrorHandlingPolicy policy) {
        // The clear-content track types and the error policy are ignored here.
        this.uuid = uuid;
        this.callback = callback;
        this.keyRequestParameters = keyRequestParameters;
    }
}
