package unnamed;

import java.util.List;

// Stand-in for ExoPlayer's MediaItem.LocalConfiguration: the media URI and its DRM configuration.
public final class LocalConfiguration {
    public final android.net.Uri uri;
    public final DrmConfiguration drmConfiguration;
    public final List subtitleConfigurations;

    public LocalConfiguration(android.net.Uri uri, DrmConfiguration drmConfiguration, List subtitleConfigurations) {
        this.uri = uri;
        this.drmConfiguration = drmConfiguration;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
