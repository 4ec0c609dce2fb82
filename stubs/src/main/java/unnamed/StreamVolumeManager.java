package unnamed;

import android.content.Context;

// Stand-in for ExoPlayer's StreamVolumeManager: keeps the stream type; it registers no receiver.
public final class StreamVolumeManager {
    public final Context applicationContext;
    public VolumeChangeReceiver receiver;
    public int streamType = 3;

    public StreamVolumeManager(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * This only stores the type; ExoPlayer also refreshes the volume and notifies its listener.
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
