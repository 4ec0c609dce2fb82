package unnamed;

// Stand-in for ExoPlayer's DefaultHttpDataSource.Factory: the settings the project gives it.
public final class DefaultHttpDataSourceFactory {
    public final Object defaultRequestProperties = new PropertyMap(8);
    public String userAgent;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSourceFactory(int kind) {
    }
}
