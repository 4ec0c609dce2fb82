package unnamed;

import android.content.Context;

import java.util.HashMap;

// Stand-in for ExoPlayer's DefaultTrackSelector.Parameters.Builder; A, K, w and x keep the project's (obfuscated) flag names.
public final class ParametersBuilder {
    public int minVideoWidth;
    public int minVideoHeight;
    public int maxVideoWidth = Integer.MAX_VALUE;
    public int maxVideoHeight = Integer.MAX_VALUE;
    public boolean A = true;
    public boolean K = true;
    public boolean w;
    public boolean x;
    public final HashMap<TrackGroup, TrackSelectionOverride> overrides = new HashMap<>();

    /**
     * The context is ignored here; ExoPlayer's builder reads the display size and captioning
     * settings from it.
     */
    public ParametersBuilder(Context context) {
    }

    public ParametersBuilder(Parameters p) {
        minVideoWidth = p.minVideoWidth;
        minVideoHeight = p.minVideoHeight;
        maxVideoWidth = p.maxVideoWidth;
        maxVideoHeight = p.maxVideoHeight;
        A = p.A;
        K = p.K;
        w = p.w;
        x = p.x;
        overrides.putAll(p.overrides);
    }

    /** Clears every track selection override. */
    public void clearOverrides() {
        overrides.clear();
    }

    public void clearOverridesOfType(int trackType) {
        overrides.keySet().removeIf(group -> group.type == trackType);
    }
}
