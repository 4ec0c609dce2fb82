package com.google.android.exoplayer2.source.dash;

import unnamed.ChunkSourceFactory;
import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DashManifestParser;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DrmSessionManagerProvider;

// Stand-in for ExoPlayer's DashMediaSource.Factory.
public final class DashMediaSource$Factory {
    public final ChunkSourceFactory chunkSourceFactory;
    public final DataSourceFactory manifestDataSourceFactory;
    public DrmSessionManagerProvider drmSessionManagerProvider = new CompositeHandler();
    public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory = new CompositeSequenceableLoaderFactory();
    public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
    public long fallbackTargetLiveOffsetMs = 30000;
    public DashManifestParser manifestParser;

    /**
     * Keeps both factories as given, without the null check ExoPlayer's factory makes on the chunk
     * source factory.
     */
    public DashMediaSource$Factory(ChunkSourceFactory chunkSourceFactory, DataSourceFactory manifestDataSourceFactory) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }
}
