package unnamed;

// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker.
public final class DefaultHlsPlaylistTracker {
    public final DataSourceFactory dataSourceFactory;
    public final HlsPlaylistParserFactory playlistParserFactory;

    public DefaultHlsPlaylistTracker(DataSourceFactory dataSourceFactory, DefaultLoadErrorHandlingPolicy policy, HlsPlaylistParserFactory playlistParserFactory) {
        // The error policy is dropped here.
        this.dataSourceFactory = dataSourceFactory;
        this.playlistParserFactory = playlistParserFactory;
    }
}
