package unnamed;

import java.util.List;
import java.util.Map;
import java.util.UUID;

// Stand-in for ExoPlayer's MediaItem.DrmConfiguration.Builder; d, e, f keep the project's names.
public final class DrmConfigurationBuilder {
    public UUID scheme;
    public android.net.Uri licenseUri;
    public Map licenseRequestHeaders = ImmutableMap.copyOf(Map.of());
    /** Whether a license URI was given. */
    public boolean d;
    /** Forced session track types. */
    public List e = RegularImmutableList.EMPTY;
    /** Key set id. */
    public byte[] f;

    public DrmConfigurationBuilder() {
    }

    public DrmConfigurationBuilder(int kind) {
    }
}
