package unnamed;

// Stand-in for ExoPlayer's ProgressiveMediaSource.
public final class ProgressiveMediaSource extends BaseMediaSource {
    /**
     * The extractors factory and the load error policy are ignored here.
     */
    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, IndexedLambda extractorsFactory,
                                  DrmSessionManager drmSessionManager, DefaultLoadErrorHandlingPolicy policy) {
        super(mediaItem, dataSourceFactory, drmSessionManager);
    }
}
