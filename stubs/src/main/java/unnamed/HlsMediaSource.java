package unnamed;

// Stand-in for ExoPlayer's HlsMediaSource.
public final class HlsMediaSource extends BaseMediaSource {
    public HlsMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, HlsExtractorFactory extractorFactory,
                          CompositeSequenceableLoaderFactory compositeFactory, DrmSessionManager drmSessionManager,
                          DefaultLoadErrorHandlingPolicy policy, DefaultHlsPlaylistTracker playlistTracker,
                          long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType) {
        // Only three arguments reach the base here; ExoPlayer's HlsMediaSource keeps the extractor
        // factory, playlist tracker, error policy and the rest.
        super(mediaItem, dataSourceFactory, drmSessionManager);
    }
}
