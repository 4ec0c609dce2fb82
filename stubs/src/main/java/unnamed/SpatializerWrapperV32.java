package unnamed;

// Stand-in for ExoPlayer's DefaultTrackSelector.SpatializerWrapperV32; the stand-in never creates one.
public final class SpatializerWrapperV32 {
    public Object spatializer;
    public Object handler;
    public Object listener;
}
