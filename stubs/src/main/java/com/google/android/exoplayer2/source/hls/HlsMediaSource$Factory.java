package com.google.android.exoplayer2.source.hls;

import unnamed.CompositeHandler;
import unnamed.CompositeSequenceableLoaderFactory;
import unnamed.DataSourceFactory;
import unnamed.DefaultLoadErrorHandlingPolicy;
import unnamed.DelegatingAdapter;
import unnamed.DrmSessionManagerProvider;
import unnamed.HlsExtractorFactory;
import unnamed.HlsPlaylistParserFactory;

// Stand-in for ExoPlayer's HlsMediaSource.Factory; a-j keep the project's names (c stays null: no playlist parsing).
public final class HlsMediaSource$Factory {
    public final DelegatingAdapter a;
    public HlsExtractorFactory b = new HlsExtractorFactory();
    public HlsPlaylistParserFactory c;
    public CompositeSequenceableLoaderFactory e = new CompositeSequenceableLoaderFactory();
    public DrmSessionManagerProvider f = new CompositeHandler();
    public DefaultLoadErrorHandlingPolicy g = new DefaultLoadErrorHandlingPolicy(-1);
    public boolean h;
    /** Metadata type: 1 is ID3. */
    public int i = 1;
    public long j = -9223372036854775807L;

    public HlsMediaSource$Factory(DataSourceFactory dataSourceFactory) {
        a = new DelegatingAdapter(dataSourceFactory);
    }
}
