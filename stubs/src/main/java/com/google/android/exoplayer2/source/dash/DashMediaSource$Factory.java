package com.google.android.exoplayer2.source.dash;

import unnamed.ChunkSourceFactory;
import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DashManifestParser;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DrmSessionManagerProvider;

// Stand-in for ExoPlayer's DashMediaSource.Factory; a-e keep the project's names.
public final class DashMediaSource$Factory {
    public final ChunkSourceFactory chunkSourceFactory;
    public final DataSourceFactory manifestDataSourceFactory;
    public DrmSessionManagerProvider a = new CompositeHandler();
    public CompositeSequenceableLoaderFactory b = new CompositeSequenceableLoaderFactory();
    public DefaultLoadErrorHandlingPolicy c = new DefaultLoadErrorHandlingPolicy(-1);
    /** Fallback target live offset, ms. */
    public long d = 30000;
    public DashManifestParser e;

    public DashMediaSource$Factory(ChunkSourceFactory chunkSourceFactory, DataSourceFactory manifestDataSourceFactory) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }
}
