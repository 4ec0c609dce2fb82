package unnamed;

// Stand-in for ExoPlayer's AudioAttributes.
public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 0, 1, 1, 0);

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    /**
     * The constructor is public here, while in ExoPlayer it is private and instances come from
     * AudioAttributes.Builder.
     */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioAttributes a && a.contentType == contentType && a.flags == flags && a.usage == usage
                && a.allowedCapturePolicy == allowedCapturePolicy && a.spatializationBehavior == spatializationBehavior;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }
}
