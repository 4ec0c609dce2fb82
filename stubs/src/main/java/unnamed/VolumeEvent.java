package unnamed;

// Stand-in for ExoPlayer's volume-changed listener event.
public final class VolumeEvent implements ListenerSet.Event {
    public final float volume;

    public VolumeEvent(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onVolumeChanged(volume);
    }
}
