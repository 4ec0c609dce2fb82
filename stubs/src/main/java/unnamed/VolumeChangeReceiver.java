package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Stand-in for ExoPlayer's StreamVolumeManager.VolumeChangeReceiver.
public final class VolumeChangeReceiver extends BroadcastReceiver {
    /**
     * Does nothing, unlike ExoPlayer's receiver, which rereads the stream volume.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
