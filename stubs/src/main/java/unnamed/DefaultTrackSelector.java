package unnamed;

import android.content.Context;

// Stand-in for ExoPlayer's DefaultTrackSelector: keeps its parameters and audio attributes; selects nothing.
public final class DefaultTrackSelector {
    public final Object lock = new Object();
    public Parameters parameters;
    public AudioAttributes audioAttributes;
    public SpatializerWrapperV32 spatializer;
    public Object invalidationListener;
    public Object bandwidthMeter;

    public DefaultTrackSelector(Context context) {
        parameters = new Parameters(new ParametersBuilder(context));
    }

    /**
     * Only stores the value; ExoPlayer's selector also invalidates its selections when the
     * parameters change.
     */
    public void setParameters(Parameters parameters) {
        synchronized (lock) {
            this.parameters = parameters;
        }
    }

    public void setAudioAttributes(AudioAttributes attributes) {
        synchronized (lock) {
            audioAttributes = attributes;
        }
    }
}
