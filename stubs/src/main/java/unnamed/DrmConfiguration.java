package unnamed;

import java.util.Map;
import java.util.UUID;

// Stand-in for ExoPlayer's MediaItem.DrmConfiguration.
public final class DrmConfiguration {
    public final UUID scheme;
    public final android.net.Uri licenseUri;
    public final Map licenseRequestHeaders;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        scheme = builder.scheme;
        licenseUri = builder.licenseUri;
        licenseRequestHeaders = builder.licenseRequestHeaders;
    }
}
