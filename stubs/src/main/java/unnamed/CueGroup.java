package unnamed;

import java.util.List;

// Stand-in for ExoPlayer's CueGroup; u is its empty-time marker.
public final class CueGroup {
    public static int u;

    public final List cues;

    public CueGroup(List cues) {
        this.cues = cues;
    }
}
