package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// Stand-in for ExoPlayer's DefaultTrackSelector.Parameters: an immutable copy of a builder.
public final class Parameters {
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final boolean A;
    public final boolean K;
    public final boolean w;
    public final boolean x;
    public final Map<TrackGroup, TrackSelectionOverride> overrides;

    public Parameters(ParametersBuilder b) {
        minVideoWidth = b.minVideoWidth;
        minVideoHeight = b.minVideoHeight;
        maxVideoWidth = b.maxVideoWidth;
        maxVideoHeight = b.maxVideoHeight;
        A = b.A;
        K = b.K;
        w = b.w;
        x = b.x;
        // A mutable HashMap copy is kept here, where ExoPlayer's parameters hold an immutable map
        // of overrides.
        overrides = new HashMap<>(b.overrides);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Parameters p && p.minVideoWidth == minVideoWidth && p.minVideoHeight == minVideoHeight
                && p.maxVideoWidth == maxVideoWidth && p.maxVideoHeight == maxVideoHeight && p.A == A && p.K == K
                && p.w == w && p.x == x && p.overrides.equals(overrides);
    }

    @Override
    public int hashCode() {
        return Objects.hash(minVideoWidth, minVideoHeight, maxVideoWidth, maxVideoHeight, A, K, w, x, overrides);
    }
}
