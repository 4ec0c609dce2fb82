package unnamed;

// Stand-in for ExoPlayer's DefaultDashChunkSource.Factory / DefaultSsChunkSource.Factory.
public final class ChunkSourceFactory {
    public final DataSourceFactory dataSourceFactory;

    public ChunkSourceFactory(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
