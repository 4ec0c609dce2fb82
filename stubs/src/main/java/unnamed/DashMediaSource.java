package unnamed;

// Stand-in for ExoPlayer's DashMediaSource.
public final class DashMediaSource extends BaseMediaSource {
    public DashMediaSource(MediaItem mediaItem, DataSourceFactory manifestDataSourceFactory, ManifestParser manifestParser,
                           ChunkSourceFactory chunkSourceFactory, CompositeSequenceableLoaderFactory compositeFactory,
                           DrmSessionManager drmSessionManager, DefaultLoadErrorHandlingPolicy policy, long fallbackTargetLiveOffsetMs) {
        // Everything but the item, data source factory and DRM manager is ignored here, unlike
        // ExoPlayer.
        super(mediaItem, manifestDataSourceFactory, drmSessionManager);
    }
}
