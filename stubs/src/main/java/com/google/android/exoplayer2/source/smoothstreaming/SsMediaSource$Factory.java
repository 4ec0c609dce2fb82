package com.google.android.exoplayer2.source.smoothstreaming;

import unnamed.ChunkSourceFactory;
import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DrmSessionManagerProvider;

// Stand-in for ExoPlayer's SsMediaSource.Factory.
public final class SsMediaSource$Factory {
    public final ChunkSourceFactory chunkSourceFactory;
    public final DataSourceFactory manifestDataSourceFactory;
    public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory = new CompositeSequenceableLoaderFactory();
    public DrmSessionManagerProvider drmSessionManagerProvider = new CompositeHandler();
    public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
    public long livePresentationDelayMs = 30000;

    /**
     * Stores the arguments unchecked, whereas ExoPlayer's factory rejects a null chunk source
     * factory.
     */
    public SsMediaSource$Factory(ChunkSourceFactory chunkSourceFactory, DataSourceFactory manifestDataSourceFactory) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }
}
