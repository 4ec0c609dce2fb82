package unnamed;

import android.media.Spatializer;

// Stand-in for the spatializer state listener of ExoPlayer's SpatializerWrapperV32.
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    /**
     * Both callbacks do nothing here; ExoPlayer's listener re-checks the track selection.
     */
    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    }
}
