package unnamed;

// Stand-in for ExoPlayer's PlaybackParameters (speed; pitch stays 1).
public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackParameters other && other.speed == speed;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(speed);
    }
}
