package unnamed;

// Stand-in for ExoPlayer's SsMediaSource.
public final class SsMediaSource extends BaseMediaSource {
    /**
     * Only the item, the manifest data source and the DRM manager are kept; the other arguments
     * are ignored.
     */
    public SsMediaSource(MediaItem mediaItem, DataSourceFactory manifestDataSourceFactory, ManifestParser manifestParser,
                         ChunkSourceFactory chunkSourceFactory, CompositeSequenceableLoaderFactory compositeFactory,
                         DrmSessionManager drmSessionManager, DefaultLoadErrorHandlingPolicy policy, long livePresentationDelayMs) {
        super(mediaItem, manifestDataSourceFactory, drmSessionManager);
    }
}
