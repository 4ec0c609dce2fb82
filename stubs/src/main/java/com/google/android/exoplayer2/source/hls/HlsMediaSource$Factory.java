package com.google.android.exoplayer2.source.hls;

import unnamed.C;
import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DelegatingAdapter;
import unnamed.DrmSessionManagerProvider;
import unnamed.HlsExtractorFactory;
import unnamed.HlsPlaylistParserFactory;

// Stand-in for ExoPlayer's HlsMediaSource.Factory; playlistParserFactory stays null: no playlist parsing.
public final class HlsMediaSource$Factory {
    public final DelegatingAdapter hlsDataSourceFactory;
    public HlsExtractorFactory extractorFactory = new HlsExtractorFactory();
    /**
     * Left null here, whereas ExoPlayer's factory starts with a DefaultHlsPlaylistParserFactory.
     */
    public HlsPlaylistParserFactory playlistParserFactory;
    public CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory = new CompositeSequenceableLoaderFactory();
    public DrmSessionManagerProvider drmSessionManagerProvider = new CompositeHandler();
    public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
    public boolean allowChunklessPreparation;
    /** Metadata type: 1 is ID3. */
    public int metadataType = 1;
    public long elapsedRealTimeOffsetMs = C.TIME_UNSET;

    public HlsMediaSource$Factory(DataSourceFactory dataSourceFactory) {
        hlsDataSourceFactory = new DelegatingAdapter(dataSourceFactory);
    }
}
