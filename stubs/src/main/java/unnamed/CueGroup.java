package unnamed;

import java.util.List;

// Stand-in for ExoPlayer's CueGroup.
public final class CueGroup {
    public final List cues;

    public CueGroup(List cues) {
        this.cues = cues;
    }
}
