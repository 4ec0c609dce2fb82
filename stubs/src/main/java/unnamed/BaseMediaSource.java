package unnamed;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for ExoPlayer's BaseMediaSource: loading reads the media URI once to its end; no demuxing.
public class BaseMediaSource {
    public final MediaItem mediaItem;
    public final DataSourceFactory dataSourceFactory;
    public final DrmSessionManager drmSessionManager;

    public BaseMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, DrmSessionManager drmSessionManager) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.drmSessionManager = drmSessionManager;
    }

    /** Opens the URI through the data-source chain, reads it to the end, and gives a one-window timeline. */
    public Timeline load() throws IOException {
        byte[] buffer = new byte[8192];
        try (InputStream in = dataSourceFactory.open(mediaItem.localConfiguration.uri)) {
            while (in.read(buffer) != -1) {
                // read to the end
            }
        }
        return new Timeline(1, C.TIME_UNSET, this);
    }
}
