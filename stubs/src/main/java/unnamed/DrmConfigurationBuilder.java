package unnamed;

import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for ExoPlayer's MediaItem.DrmConfiguration.Builder.
public final class DrmConfigurationBuilder {
    public UUID scheme;
    public android.net.Uri licenseUri;
    public Map licenseRequestHeaders = ImmutableMap.copyOf(Map.of());
    public boolean licenseUriProvided;
    public List forcedSessionTrackTypes = RegularImmutableList.EMPTY;
    public byte[] keySetId;

    public DrmConfigurationBuilder() {
    }

    public DrmConfigurationBuilder(int kind) {
    }
}
