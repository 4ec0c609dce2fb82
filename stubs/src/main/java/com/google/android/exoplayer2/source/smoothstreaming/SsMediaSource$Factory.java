package com.google.android.exoplayer2.source.smoothstreaming;

import unnamed.ChunkSourceFactory;
import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DrmSessionManagerProvider;

// Stand-in for ExoPlayer's SsMediaSource.Factory; a-d keep the project's names.
public final class SsMediaSource$Factory {
    public final ChunkSourceFactory chunkSourceFactory;
    public final DataSourceFactory manifestDataSourceFactory;
    public CompositeSequenceableLoaderFactory a = new CompositeSequenceableLoaderFactory();
    public DrmSessionManagerProvider b = new CompositeHandler();
    public DefaultLoadErrorHandlingPolicy c = new DefaultLoadErrorHandlingPolicy(-1);
    /** Live presentation delay, ms. */
    public long d = 30000;

    public SsMediaSource$Factory(ChunkSourceFactory chunkSourceFactory, DataSourceFactory manifestDataSourceFactory) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }
}
