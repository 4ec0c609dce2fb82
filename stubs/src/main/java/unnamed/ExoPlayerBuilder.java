package unnamed;

import android.content.Context;

// Stand-in for ExoPlayer's ExoPlayer.Builder: the suppliers the project sets.
public final class ExoPlayerBuilder {
    public final Context context;
    public boolean buildCalled;
    public IndexedLambda trackSelectorSupplier;
    public IndexedLambda loadControlSupplier;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
    }
}
