/*
 * Builds and runs one ExoPlayer instance whose video is drawn into a texture-backed Surface. The
 * constructor first sorts the incoming request headers into media headers, DRM settings and a
 * quality choice. It then builds an OkHttp-backed data source chain, picks a DASH,
 * SmoothStreaming, HLS or progressive media source, installs that source as the only playlist
 * entry and prepares the player. Playback events go to a QueuingEventSink that is bound to the
 * platform channel and to a PlayerEventListener attached last. applyQualitySelection and
 * buildMediaItem read the quality and DRM fields, so the header loop must fill those fields before
 * either one runs. release tears everything down, and sendBufferingUpdate reports the buffered
 * position through the same sink.
 */
package unnamed;

import android.content.Context;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.view.Surface;

import com.google.android.exoplayer2.source.dash.DashMediaSource$Factory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

/**
 * player and eventSink are assigned only near the end of the constructor. Any method the
 * constructor calls before that point, such as applyQualitySelection, sees player as null.
 */
public final class ExoMediaPlayer {

    public final ExoPlayerImpl player;
    public final DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(0);
    public final SurfaceTextureRegistryEntry textureEntry;
    public final Surface surface;
    public final PlatformChannel eventChannel;
    public final QueuingEventSink eventSink;

    /**
     * The constructor always replaces this default, either with the media User-Agent header or
     * with a fixed browser-style string.
     */
    public String userAgent = "ExoPlayer";
    /**
     * The constructor replaces this with the sanitized media headers, wrapped by
     * CommonUtil.unmodifiable. The header data source factory then uses them as default request
     * properties on every media request.
     */
    public Map requestHeaders = Collections.emptyMap();
    /**
     * release stops playback and updates audio focus before tearing down only when this flag is
     * true.
     */
    public boolean bufferingEnabled = false;
    public final VideoPlayerOptions playbackConfig;

    /**
     * The value is lowercased with Locale.US so that the comparisons with "clearkey", "widevine"
     * and "playready" match regardless of the device locale.
     */
    public String drmScheme;
    public String drmLicenseUrl;
    /**
     * Holds the key-set JSON that the ClearKey config header produces, or null when no pair in
     * that header parsed.
     */
    public String clearKeyJson;
    /**
     * Holds the sanitized media headers plus the license-only headers. It is copied into the
     * ClearKey session manager and into the MediaItem DRM configuration as license request
     * headers.
     */
    public final HashMap drmRequestHeaders = new HashMap();
    public final DefaultTrackSelector trackSelector;
    public boolean lowestQuality = false;
    public int maxVideoSize = 0;
    /**
     * This is true exactly when neither the lowest quality nor a positive height was requested.
     * applyQualitySelection treats it like lowestQuality when it sets pinAuto.
     */
    public boolean unrestrictedQuality = false;

    public final PlayerTransferListener transferListener;
    public final AtomicLong sequenceCounter = new AtomicLong(0);

    /**
     * headers must not be null, because the loop iterates its entry set. A null mimeType makes the
     * content type come from the URI. A mimeType outside ss, hls, dash and other reaches the
     * default branch and fails construction.
     */
    public ExoMediaPlayer(Context context,
                          PlatformChannel eventChannel, SurfaceTextureRegistryEntry textureEntry,
                          String source,
                          String mimeType,
                          Map<String, String> headers,
                          VideoPlayerOptions playbackConfig) {
        this.transferListener = new PlayerTransferListener(this);
        this.eventChannel = eventChannel;
        this.textureEntry = textureEntry;
        this.playbackConfig = playbackConfig;

        final DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        ParametersBuilder parametersBuilder = new ParametersBuilder(context);
        // Only the builder flags A and K are changed from their defaults here.
        // applyQualitySelection later sets A again from the quality request.
        parametersBuilder.A = false;
        parametersBuilder.K = false;
        trackSelector.setParameters(new Parameters(parametersBuilder));

        final ExoPlayerBuilder playerBuilder = new ExoPlayerBuilder(context);
        // Each mutation of the builder is guarded like this, so the builder can no longer be
        // changed once buildCalled is set.
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.trackSelectorSupplier = new IndexedLambda(11, trackSelector);

        // These are all constant values, so every comparison holds: 500 ≥ 0, 5000 ≥ 0, 15000 ≥
        // 500, 15000 ≥ 5000 and 50000 ≥ 15000.
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackMs", 500, 0, "0");
        DefaultLoadControl.assertGreaterOrEqual("bufferForPlaybackAfterRebufferMs", 5000, 0, "0");
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", 15000, 500, "bufferForPlaybackMs");
        DefaultLoadControl.assertGreaterOrEqual("minBufferMs", 15000, 5000, "bufferForPlaybackAfterRebufferMs");
        DefaultLoadControl.assertGreaterOrEqual("maxBufferMs", 50000, 15000, "minBufferMs");
        DefaultAllocator allocator = new DefaultAllocator();
        DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 15000, 500, true);
        Assertions.checkState(!playerBuilder.buildCalled);
        playerBuilder.loadControlSupplier = new IndexedLambda(10, loadControl);

        Assertions.checkState(!playerBuilder.buildCalled);
        // The flag is set before ExoPlayerImpl is constructed, so this builder cannot configure or
        // build a second player.
        playerBuilder.buildCalled = true;
        final ExoPlayerImpl player = new ExoPlayerImpl(playerBuilder);

        Uri uri = Uri.parse(source);

        // The DRM and quality state is reset before the header loop. A request without the
        // matching headers therefore ends with no DRM, no ClearKey JSON and an unrestricted
        // height.
        this.trackSelector = trackSelector;
        this.drmScheme = null;
        this.drmLicenseUrl = null;
        this.clearKeyJson = null;
        this.drmRequestHeaders.clear();
        this.lowestQuality = false;
        this.maxVideoSize = 0;

        // Media headers are sent on both media and license requests, while drmLicenseHeaders are
        // sent only on license requests.
        HashMap<String, String> mediaHeaders = new HashMap<>();
        HashMap<String, String> drmLicenseHeaders = new HashMap<>();

        // Entries are handled in map order, and a later header overwrites an earlier one. For
        // example, a Widevine license URL header that comes after a scheme header forces the
        // scheme to widevine. Names are compared case-insensitively, except the license-header
        // prefix, which uses a case-sensitive startsWith.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if ("X-CricFy-Drm-Scheme".equalsIgnoreCase(key)) {
                this.drmScheme = (value != null) ? value.toLowerCase(Locale.US) : null;

            } else if ("X-CricFy-Drm-License-Url".equalsIgnoreCase(key)) {
                this.drmLicenseUrl = value;

            } else if ("X-CricFy-Widevine-License-Url".equalsIgnoreCase(key)) {
                // This single header sets both the scheme and the license URL.
                this.drmScheme = "widevine";
                this.drmLicenseUrl = value;

            } else if (key.startsWith("X-CricFy-Drm-License-Header-")) {
                // Only the prefix is stripped. A header named with the prefix followed by
                // "Authorization" therefore becomes a license header named "Authorization", with
                // its value left unsanitized.
                String headerName = key.substring("X-CricFy-Drm-License-Header-".length());
                drmLicenseHeaders.put(headerName, value);

            } else if ("X-CricFy-ClearKey-Config".equalsIgnoreCase(key)) {
                String drmConfig = value;
                String convertedJson = null;

                if (drmConfig != null && !drmConfig.trim().isEmpty()) {
                    // The config is a list of kidHex:keyHex pairs separated by commas or
                    // semicolons. Empty entries left by doubled separators are skipped.
                    String[] kvPairs = drmConfig.trim().split("[,;]");
                    StringBuilder keysArrayJson = new StringBuilder();

                    for (String pair : kvPairs) {
                        pair = pair.trim();
                        if (pair.isEmpty()) continue;

                        // The split limit of 2 keeps any further colons inside the key part. That
                        // part then fails hex parsing, so the pair is dropped.
                        String[] parts = pair.split(":", 2);
                        if (parts.length == 2) {
                            String b64Kid = hexToBase64(parts[0]);
                            String b64Key = hexToBase64(parts[1]);

                            // A pair whose kid or key is not valid hex is skipped without any
                            // error. If every pair is skipped, clearKeyJson stays null and no
                            // ClearKey session manager is built.
                            if (b64Kid != null && b64Key != null) {
                                if (keysArrayJson.length() > 0) {
                                    keysArrayJson.append(',');
                                }
                                keysArrayJson.append("{\"kty\":\"oct\",\"kid\":\"")
                                        .append(b64Kid)
                                        .append("\",\"k\":\"")
                                        .append(b64Key)
                                        .append("\"}");
                            }
                        }
                    }

                    if (keysArrayJson.length() != 0) {
                        // The resulting JSON is later handed as UTF-8 bytes to
                        // LocalMediaDrmCallback, so license requests are answered with exactly
                        // this text.
                        convertedJson = "{\"keys\":[" + keysArrayJson + "],\"type\":\"temporary\"}";
                    }
                }
                // This is assigned even when the result is null, so a later blank config header
                // clears a ClearKey set by an earlier one.
                this.clearKeyJson = convertedJson;
            } else if ("X-CricFy-Playback-Quality".equalsIgnoreCase(key)) {
                // Parsing works like this: "lowest" in any case gives LOWEST, and a positive
                // integer such as "720" gives a maximum height of 720 without lowest. Values like
                // "0", "-5" or "hd" keep DEFAULT.
                PlaybackQuality params = PlaybackQuality.DEFAULT;
                if (value != null) {
                    String trimmed = value.trim();
                    if ("lowest".equalsIgnoreCase(trimmed)) {
                        params = PlaybackQuality.LOWEST;
                    } else {
                        try {
                            int parsedHeight = Integer.parseInt(trimmed);
                            if (parsedHeight > 0) {
                                params = new PlaybackQuality(parsedHeight, false);
                            }
                        } catch (NumberFormatException ignored) {
                            // not a number: keep the default quality
                        }
                    }
                }
                this.lowestQuality = params.lowestQuality;
                this.maxVideoSize = params.maxVideoSize;
            } else {
                // Header values are sanitized so that only printable ASCII reaches HTTP. Tab and
                // no-break space become spaces, every other character is dropped, and the result
                // is trimmed. For example, "  abc\tdé " becomes "abc d", and a null or empty value
                // is sent as an empty string.
                String sanitizedVal = "";
                if (value != null && !value.isEmpty()) {
                    StringBuilder sb = new StringBuilder(value.length());
                    for (int i = 0; i < value.length(); i++) {
                        char c = value.charAt(i);
                        if (c >= 0x20 && c <= 0x7E) {
                            sb.append(c);
                        } else if (c == 0x09 || c == 0xA0) {
                            sb.append(' ');
                        }
                    }
                    sanitizedVal = sb.toString().trim();
                }
                mediaHeaders.put(key, sanitizedVal);
            }
        }

        // The license headers are added second, so they override media headers that have the same
        // name.
        drmRequestHeaders.putAll(mediaHeaders);
        drmRequestHeaders.putAll(drmLicenseHeaders);

        final boolean noMediaHeaders = mediaHeaders.isEmpty();

        String internalUserAgent;
        // The lookup is case-sensitive. A header written as "user-agent" is still sent as a media
        // header, but the factories get the browser-style default agent.
        if (!noMediaHeaders && mediaHeaders.containsKey("User-Agent")) {
            internalUserAgent = mediaHeaders.get("User-Agent");
        } else {
            internalUserAgent = "Mozilla/5.0 (Linux; Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
        }
        this.userAgent = internalUserAgent;
        this.requestHeaders = CommonUtil.unmodifiable(mediaHeaders);

        httpDataSourceFactory.userAgent = internalUserAgent;
        httpDataSourceFactory.connectTimeoutMs = 20000;
        httpDataSourceFactory.readTimeoutMs = 20000;
        httpDataSourceFactory.allowCrossProtocolRedirects = true;
        // The default properties are replaced only when at least one media header exists.
        if (!noMediaHeaders) {
            ((PropertyMap) httpDataSourceFactory.defaultRequestProperties).clearAndSet(mediaHeaders);
        }

        // This must be computed before applyQualitySelection, which reads it.
        this.unrestrictedQuality = !this.lowestQuality && this.maxVideoSize <= 0;
        // At this point player is still null. Only the height limits and the pinAuto flag take
        // effect here; no per-track override can be found without tracks.
        applyQualitySelection();

        final OkHttpClientBuilder httpClientBuilder = new OkHttpClientBuilder();
        Protocol http11 = Protocol.HTTP_1_1;
        List protocols = Collections.singletonList(http11);
        ArrayList protocolsCopy = new ArrayList<>(protocols);
        Protocol h2PriorKnowledge = Protocol.H2_PRIOR_KNOWLEDGE;
        // The list holds only HTTP/1.1, so none of the four argument checks below triggers, and
        // removing SPDY_3 changes nothing.
        if (!protocolsCopy.contains(h2PriorKnowledge) && !protocolsCopy.contains(http11)) {
            Diagnostics.illegalArgument(protocolsCopy, "protocols must contain h2_prior_knowledge or http/1.1: ");
            throw null;
        }
        if (protocolsCopy.contains(h2PriorKnowledge) && protocolsCopy.size() > 1) {
            Diagnostics.illegalArgument(protocolsCopy, "protocols containing h2_prior_knowledge cannot use other protocols: ");
            throw null;
        }
        if (protocolsCopy.contains(Protocol.HTTP_1_0)) {
            Diagnostics.illegalArgument(protocolsCopy, "protocols must not contain http/1.0: ");
            throw null;
        }
        if (protocolsCopy.contains(null)) {
            Diagnostics.illegalArgument("protocols must not contain null");
            throw null;
        }
        protocolsCopy.remove(Protocol.SPDY_3);
        httpClientBuilder.protocols = Collections.unmodifiableList(protocolsCopy);
        // Both connect and read timeouts are 20 seconds. Redirects are followed, including those
        // between http and https.
        DurationChecks.check();
        httpClientBuilder.connectTimeoutMs = 20000;
        DurationChecks.check();
        httpClientBuilder.readTimeoutMs = 20000;
        httpClientBuilder.followRedirects = true;
        httpClientBuilder.followSslRedirects = true;

        // The socket factory, trust manager and hostname verifier all come from SslSettings. The
        // certificate chain cleaner is built from that same trust manager.
        SSLSocketFactory socketFactory = SslSettings.createSocketFactory();
        AppTrustManager trustManager = SslSettings.trustManager;
        httpClientBuilder.sslSocketFactoryOrNull = socketFactory;
        httpClientBuilder.certificateChainCleaner = CertificateChainCleanerFactory.INSTANCE.create(trustManager);
        httpClientBuilder.x509TrustManagerOrNull = trustManager;
        httpClientBuilder.hostnameVerifier = SslSettings.hostnameVerifier;
        httpClientBuilder.retryOnConnectionFailure = true;

        // The data source chain is built in three layers. The OkHttp factory does the network
        // requests. HeaderDataSourceFactory adds the user agent, the default headers and the
        // transfer listener. DefaultDataSourceFactory wraps that chain with the context, and every
        // media source below uses this outermost factory.
        final OkHttpDataSourceFactory okhttpDataSourceFactory = new OkHttpDataSourceFactory(new OkHttpClient(httpClientBuilder));
        okhttpDataSourceFactory.userAgent = this.userAgent;

        UserAgentConfig userAgentConfig = new UserAgentConfig(1);
        userAgentConfig.userAgent = "ExoPlayer";
        String currentUserAgent = this.userAgent;
        // A null or blank user agent falls back to "ExoPlayer".
        if (currentUserAgent != null && !currentUserAgent.trim().isEmpty()) {
            userAgentConfig.userAgent = currentUserAgent;
        }
        HeaderDataSourceFactory headerDataSourceFactory = new HeaderDataSourceFactory(okhttpDataSourceFactory, userAgentConfig);
        headerDataSourceFactory.setDefaultRequestProperties(this.requestHeaders);
        headerDataSourceFactory.transferListener = this.transferListener;
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, headerDataSourceFactory);

        DrmSessionManagerProvider drmSessionManagerProvider = null;
        // A session manager is built here only for ClearKey with usable JSON. Widevine and
        // PlayReady get their scheme, license URL and headers only through the MediaItem from
        // buildMediaItem.
        if ("clearkey".equals(drmScheme) && clearKeyJson != null && !clearKeyJson.trim().isEmpty()) {
            final String licenseJson = clearKeyJson;
            byte[] licenseBytes = licenseJson.getBytes(StandardCharsets.UTF_8);

            HashMap<String, String> drmHeaders = new HashMap<>();
            DefaultLoadErrorHandlingPolicy drmLoadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
            int[] multiSession = new int[0];
            UUID clearKeyUuid = C.CLEARKEY_UUID;
            // getClass dereferences the UUID, so a null constant would fail here with a
            // NullPointerException.
            clearKeyUuid.getClass();
            HashMap headersToCopy = this.drmRequestHeaders;
            // The request headers are copied into a fresh map, so later changes to
            // drmRequestHeaders do not reach this session manager.
            drmHeaders.clear();
            if (headersToCopy != null) {
                drmHeaders.putAll(headersToCopy);
            }

            // LocalMediaDrmCallback holds the license bytes, so ClearKey licenses come from the
            // JSON built from the header rather than from drmLicenseUrl.
            drmSessionManagerProvider = new IndexedProvider(2, new DefaultDrmSessionManager(clearKeyUuid, new LocalMediaDrmCallback(licenseBytes), drmHeaders, multiSession, drmLoadErrorHandlingPolicy));
        }
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(3);

        final BaseMediaSource mediaSource;

        // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 4 = progressive
        int inferredType = (mimeType == null) ? Util.inferContentType(uri) : switch (mimeType) {
            case "ss" -> 1;
            case "hls" -> 2;
            case "dash" -> 0;
            case "other" -> 4;
            default -> -1;
        };

        switch (inferredType) {
            case 0 -> {
                final ChunkSourceFactory dashChunkSourceFactory = new ChunkSourceFactory(dataSourceFactory);
                final DashMediaSource$Factory factory = new DashMediaSource$Factory(dashChunkSourceFactory, dataSourceFactory);
                factory.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
                // This parser and a 12-second fallback live offset are the only DASH-specific
                // settings.
                factory.manifestParser = new AppDashManifestParser();
                factory.fallbackTargetLiveOffsetMs = 12000L;
                if (drmSessionManagerProvider != null) {
                    factory.drmSessionManagerProvider = drmSessionManagerProvider;
                }
                final MediaItem mediaItem = buildMediaItem(uri);
                // buildMediaItem returns a null local configuration only for a null uri. This
                // dereference makes that case fail fast.
                mediaItem.localConfiguration.getClass();
                DashManifestParser dashParser = factory.manifestParser;
                if (dashParser == null) {
                    dashParser = new DashManifestParser();
                }
                // Collections.EMPTY_LIST is always empty, so the parser is used without the
                // filtering wrapper. The same holds in the SmoothStreaming and HLS branches.
                ManifestParser manifestParser = !Collections.EMPTY_LIST.isEmpty() ? new FilteringManifestParser(dashParser) : dashParser;
                CompositeSequenceableLoaderFactory compositeFactory = factory.compositeSequenceableLoaderFactory;
                // When no ClearKey provider was set above, the factory's existing provider
                // supplies the session manager for the MediaItem DRM configuration.
                DrmSessionManager drmSessionManager = factory.drmSessionManagerProvider.get(mediaItem);
                DefaultLoadErrorHandlingPolicy policy = factory.loadErrorHandlingPolicy;
                long fallbackTargetLiveOffsetMs = factory.fallbackTargetLiveOffsetMs;
                mediaSource = new DashMediaSource(mediaItem, dataSourceFactory, manifestParser, dashChunkSourceFactory, compositeFactory, drmSessionManager, policy, fallbackTargetLiveOffsetMs);
            }
            case 1 -> {
                final ChunkSourceFactory ssChunkSourceFactory = new ChunkSourceFactory(dataSourceFactory);
                final SsMediaSource$Factory factory = new SsMediaSource$Factory(ssChunkSourceFactory, dataSourceFactory);
                factory.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
                if (drmSessionManagerProvider != null) {
                    factory.drmSessionManagerProvider = drmSessionManagerProvider;
                }
                final MediaItem mediaItem = buildMediaItem(uri);
                mediaItem.localConfiguration.getClass();
                IndexedParser ssParser = new IndexedParser(18);
                ManifestParser manifestParser = !Collections.EMPTY_LIST.isEmpty() ? new FilteringManifestParser(ssParser) : ssParser;
                CompositeSequenceableLoaderFactory compositeFactory = factory.compositeSequenceableLoaderFactory;
                DrmSessionManager drmSessionManager = factory.drmSessionManagerProvider.get(mediaItem);
                DefaultLoadErrorHandlingPolicy policy = factory.loadErrorHandlingPolicy;
                long livePresentationDelayMs = factory.livePresentationDelayMs;
                mediaSource = new SsMediaSource(mediaItem, dataSourceFactory, manifestParser, ssChunkSourceFactory, compositeFactory, drmSessionManager, policy, livePresentationDelayMs);
            }
            case 2 -> {
                final HlsMediaSource$Factory factory = new HlsMediaSource$Factory(dataSourceFactory);
                factory.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
                if (drmSessionManagerProvider != null) {
                    factory.drmSessionManagerProvider = drmSessionManagerProvider;
                }
                final MediaItem mediaItem = buildMediaItem(uri);
                mediaItem.localConfiguration.getClass();
                HlsPlaylistParserFactory playlistParserFactory = factory.playlistParserFactory;
                if (!Collections.EMPTY_LIST.isEmpty()) {
                    DelegatingAdapter filteringParserFactory = new DelegatingAdapter();
                    filteringParserFactory.delegate = playlistParserFactory;
                    playlistParserFactory = filteringParserFactory;
                }
                DelegatingAdapter hlsDataSourceFactory = factory.hlsDataSourceFactory;
                HlsExtractorFactory extractorFactory = factory.extractorFactory;
                CompositeSequenceableLoaderFactory compositeFactory = factory.compositeSequenceableLoaderFactory;
                DrmSessionManager drmSessionManager = factory.drmSessionManagerProvider.get(mediaItem);
                DefaultLoadErrorHandlingPolicy policy = factory.loadErrorHandlingPolicy;
                DelegatingAdapter trackerDataSourceFactory = factory.hlsDataSourceFactory;
                // The playlist tracker loads playlists through the same HLS data source factory
                // and the same error policy as the segments.
                DefaultHlsPlaylistTracker playlistTracker = new DefaultHlsPlaylistTracker(trackerDataSourceFactory, policy, playlistParserFactory);
                long elapsedRealTimeOffsetMs = factory.elapsedRealTimeOffsetMs;
                boolean allowChunklessPreparation = factory.allowChunklessPreparation;
                int metadataType = factory.metadataType;
                mediaSource = new HlsMediaSource(mediaItem, hlsDataSourceFactory, extractorFactory, compositeFactory, drmSessionManager, policy, playlistTracker, elapsedRealTimeOffsetMs, allowChunklessPreparation, metadataType);
            }
            case 4 -> {
                final DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
                final IndexedLambda extractorsFactory = new IndexedLambda(29, defaultExtractorsFactory);

                // Progressive media uses CompositeHandler as its provider unless a ClearKey
                // provider exists.
                DrmSessionManagerProvider defaultDrmProvider = new CompositeHandler();
                DrmSessionManagerProvider drmManager = (drmSessionManagerProvider == null) ? defaultDrmProvider : drmSessionManagerProvider;
                final MediaItem mediaItem = buildMediaItem(uri);
                mediaItem.localConfiguration.getClass();
                DrmSessionManager drmProvider = drmManager.get(mediaItem);

                mediaSource = new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorsFactory, drmProvider, loadErrorHandlingPolicy);
            }
            default -> {
                // Nothing plays an unknown type: release the playback thread built above before failing.
                player.internalPlayer.handler.sendEmptyMessage(7);
                Diagnostics.failWithMessage("Unsupported type: " + inferredType);
                throw null;
            }
        }

        // Replace the playlist with the single media source
        player.verifyApplicationThread();
        // The steps below replace the current playlist with this one source, reset to the default
        // position and mirror the change in the player's state.
        List mediaSources = Collections.singletonList(mediaSource);
        player.verifyApplicationThread();
        player.verifyApplicationThread();
        player.getCurrentWindowIndexInternal();
        player.getCurrentPosition();
        // Counts one more operation whose acknowledgement from the playback thread is still
        // pending.
        player.pendingOperationAcks++;
        ArrayList holderSnapshots = player.mediaSourceHolderSnapshots;
        if (!holderSnapshots.isEmpty()) {
            int removedCount = holderSnapshots.size();
            // Entries are removed from the end, so the indices that are still waiting for removal
            // stay valid.
            for (int index = removedCount - 1; index >= 0; index--) {
                player.mediaSourceHolderSnapshots.remove(index);
            }
            // Drop the removed entries from the shuffle order
            DefaultShuffleOrder oldShuffleOrder = player.shuffleOrder;
            int[] oldShuffled = oldShuffleOrder.shuffled;
            // Rebuilding the shuffle order drops the indices of removed items and shifts the rest
            // down. For example, [2,0,1,3] with 2 removed becomes [0,1]: values 0 and 1 are
            // skipped, and 2 and 3 move to 0 and 1.
            int[] newShuffled = new int[oldShuffled.length - removedCount];
            int skipped = 0;
            for (int position = 0; position < oldShuffled.length; position++) {
                int shuffledIndex = oldShuffled[position];
                if (shuffledIndex >= 0 && shuffledIndex < removedCount) {
                    skipped++;
                } else {
                    int target = position - skipped;
                    if (shuffledIndex >= 0) {
                        shuffledIndex -= removedCount;
                    }
                    newShuffled[target] = shuffledIndex;
                }
            }
            // The new Random is seeded from the old one, so later shuffles continue from the same
            // seeded sequence.
            long seed = oldShuffleOrder.random.nextLong();
            Random random = new Random(seed);
            player.shuffleOrder = new DefaultShuffleOrder(newShuffled, random);
        }
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            BaseMediaSource source1 = (BaseMediaSource) mediaSources.get(index);
            boolean useLazyPreparation = player.useLazyPreparation;
            // Each source gets its own holder, and a snapshot of it is inserted at the same index
            // so that the snapshots line up with the holders.
            SourceHolder holder = new SourceHolder(source1, useLazyPreparation);
            holders.add(holder);
            Object uid = holder.uid;
            TimelineWrapper timeline = holder.mediaSource.timeline;
            holderSnapshots.add(index, new MediaSourceHolderSnapshot(uid, timeline));
        }
        player.shuffleOrder = player.shuffleOrder.cloneAndInsert(holders.size());
        // The timeline is built from the updated snapshots and shuffle order, so the state masked
        // below already reflects the new playlist.
        HolderListTimeline playlistTimeline = new HolderListTimeline(player.mediaSourceHolderSnapshots, player.shuffleOrder);
        if (!playlistTimeline.isEmpty() && -1 >= playlistTimeline.windowCount) {
            throw new IllegalSeekPositionException();
        }
        int firstWindowIndex = playlistTimeline.getFirstWindowIndex(false);
        PlaybackInfo maskedInfo = player.maskTimelineAndPosition(player.playbackInfo, playlistTimeline, player.getPeriodPositionUsOrMaskWindowPosition(playlistTimeline, firstWindowIndex, C.TIME_UNSET));
        int playbackState = maskedInfo.playbackState;
        // Using ExoPlayer's states, an idle player (1) stays idle. Otherwise the state becomes
        // buffering (2) when the first window exists, or ended (4) when it does not.
        if (firstWindowIndex != -1 && playbackState != 1) {
            if (!playlistTimeline.isEmpty() && firstWindowIndex < playlistTimeline.windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        PlaybackInfo newInfo = maskedInfo.copyWithPlaybackState(playbackState);
        ExoPlayerImplInternal internalPlayer = player.internalPlayer;
        long startPositionUs = Util.msToUs(C.TIME_UNSET);
        DefaultShuffleOrder currentShuffleOrder = player.shuffleOrder;
        // Sends the playback thread the same holders and shuffle order, starting at the first
        // window with an unset position, so its playlist matches the masked state.
        internalPlayer.handler.obtainMessage(17, new MediaSourceListUpdateMessage(holders, currentShuffleOrder, firstWindowIndex, startPositionUs)).sendToTarget();
        // A position discontinuity is reported only when the period uid changed and the previous
        // timeline was not empty.
        player.updatePlaybackInfo(newInfo, 0, 1, false,
                !player.playbackInfo.periodId.periodUid.equals(newInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
                4, player.getCurrentPositionUsInternal(newInfo), -1);

        // Prepare
        player.verifyApplicationThread();
        boolean playWhenReady = player.getPlayWhenReady();
        // Audio focus is checked for the buffering state before prepare. The resulting command and
        // playWhenReady decide the suppression flag passed on.
        int playerCommand = player.audioFocusManager.updateAudioFocus(2, playWhenReady);
        player.updatePlayWhenReady(playerCommand, playWhenReady && playerCommand != 1 ? 2 : 1, playWhenReady);
        PlaybackInfo currentInfo = player.playbackInfo;
        // Prepare acts only on an idle player. It clears any earlier error and moves to buffering,
        // or to ended when the timeline is empty.
        if (currentInfo.playbackState == 1) {
            PlaybackInfo withoutError = currentInfo.copyWithPlaybackError(null);
            PlaybackInfo preparingInfo = withoutError.copyWithPlaybackState(withoutError.timeline.isEmpty() ? 4 : 2);
            player.pendingOperationAcks++;
            SystemHandlerWrapper internalHandler = player.internalPlayer.handler;
            SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
            message.message = internalHandler.handler.obtainMessage(0);
            message.sendToTarget();
            // The state is published locally right away, without waiting for the playback thread
            // to report preparation.
            player.updatePlaybackInfo(preparingInfo, 1, 1, false, false, 5, C.TIME_UNSET, -1);
        }

        final QueuingEventSink eventSink = new QueuingEventSink();

        // From here on player and eventSink are non-null, so methods that dereference them may be
        // called.
        this.player = player;
        this.eventSink = eventSink;

        PlatformChannel channel = this.eventChannel;
        // The channel's message handler is bound to a handler wrapping the event sink. release
        // later clears it by setting a null handler for the same name.
        channel.messenger.setMessageHandler(channel.name, new CompositeHandler(channel, new DelegatingAdapter(this.eventSink)));
        // This Surface is created from the texture entry's SurfaceTexture and belongs to this
        // class. release frees it after freeing the texture entry.
        surface = new Surface(textureEntry.textureWrapper.surfaceTexture());

        this.player.verifyApplicationThread();
        this.player.setVideoOutputInternal(surface);
        this.player.maybeNotifySurfaceSizeChanged(-1, -1);

        // Movie audio attributes; audio focus is only handled when not mixing with others
        boolean mixWithOthers = this.playbackConfig.mixWithOthers;
        final AudioAttributes attributes = new AudioAttributes(3, 0, 1, 1, 0);
        AudioFocusManager audioFocusManager = this.player.audioFocusManager;
        ListenerSet listeners = this.player.listeners;
        this.player.verifyApplicationThread();
        // The attributes are applied only while the player has not been released.
        if (!this.player.playerReleased) {
            // Renderers, stream type and listeners are touched only when the attributes actually
            // change. The change event is queued and then delivered by flushEvents below.
            if (!Util.areEqual(this.player.audioAttributes, attributes)) {
                this.player.audioAttributes = attributes;
                this.player.sendRendererMessage(1, 3, attributes);
                this.player.streamVolumeManager.setStreamType(Util.getStreamTypeForAudioUsage(1));
                listeners.queueEvent(20, new IndexedLambda(12, attributes));
            }
            audioFocusManager.setAudioAttributes(!mixWithOthers ? attributes : null);
            this.player.trackSelector.setAudioAttributes(attributes);
            boolean playWhenReadyNow = this.player.getPlayWhenReady();
            // Focus is re-evaluated right after new attributes are handed to the focus manager, so
            // a change in focus handling takes effect with the current state and playWhenReady.
            int focusCommand = audioFocusManager.updateAudioFocus(this.player.getPlaybackState(), playWhenReadyNow);
            this.player.updatePlayWhenReady(focusCommand, playWhenReadyNow && focusCommand != 1 ? 2 : 1, playWhenReadyNow);
            listeners.flushEvents();
        }

        // The listener is added after flushEvents, so events from the setup above are not
        // delivered to it.
        listeners.add(new PlayerEventListener(this, this.eventSink));
    }

    /**
     * Converts hex to unpadded URL-safe Base64 with no line breaks. Dashes are removed first, so
     * UUID-style key ids are accepted. An odd length, an empty result or any non-hex pair returns
     * null. For example, "ab-cd" gives the bytes AB CD and then "q80".
     */
    public static String hexToBase64(String hex) {
        if (hex == null) return null;
        hex = hex.replace("-", "").trim();

        if (hex.length() % 2 != 0 || hex.isEmpty()) return null;
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            try {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Maps the quality fields onto the track selector. pinAuto covers both the lowest and the
     * unrestricted requests. A positive height otherwise limits video to that exact height. When
     * several supported tracks share that height, the widest one is pinned instead.
     */
    public final void applyQualitySelection() {
        if (trackSelector == null) return;
        int maxSize = maxVideoSize;
        boolean pinAuto = lowestQuality || unrestrictedQuality;
        final boolean useExactHeight = !pinAuto && maxSize > 0;

        TrackSelectionOverride freshOverride = null;
        if (useExactHeight) {
            ExoPlayerImpl mp = player;
            // lowest supported video height currently available
            int lowestHeight = 0;
            // Without a player or a track list, lowestHeight stays 0. The requested height then
            // goes on to the exact-match search, or to the plain height range when there is no
            // player.
            if (mp != null) {
                mp.verifyApplicationThread();
                Tracks tracksInfo = (Tracks) mp.playbackInfo.trackSelectorResult.tracks;
                if (tracksInfo != null) {
                    UnmodifiableListIterator iterator = tracksInfo.groups.listIterator(0);

                    while (iterator.hasNext()) {
                        TracksGroup next = (TracksGroup) iterator.next();
                        // Only video track groups are scanned (ExoPlayer track type 2), and within
                        // them only tracks with format support 4, which ExoPlayer defines as fully
                        // handled.
                        if (next.mediaTrackGroup.type != 2) continue;
                        for (int trackIndex = 0; trackIndex < next.length; trackIndex++) {
                            if (next.trackSupport[trackIndex] == 4) {
                                int h = next.mediaTrackGroup.formats[trackIndex].height;
                                if (h > 0 && (lowestHeight == 0 || h < lowestHeight)) {
                                    lowestHeight = h;
                                }
                            }
                        }
                    }
                }
            }

            // For example, a request for 360 when the lowest supported track is 360 resets maxSize
            // to 0 and pins auto, so no height range is set.
            if (lowestHeight > 0 && maxSize == lowestHeight) {
                // the lowest height was requested: fall back to automatic selection
                pinAuto = true;
                maxSize = 0;
            } else if (mp != null) {
                mp.verifyApplicationThread();
                Tracks tracksInfo = (Tracks) mp.playbackInfo.trackSelectorResult.tracks;
                if (tracksInfo != null) {
                    UnmodifiableListIterator iterator = tracksInfo.groups.listIterator(0);
                    int bestScore = -1;
                    int matchCount = 0;

                    while (iterator.hasNext()) {
                        TracksGroup next = (TracksGroup) iterator.next();
                        TrackGroup trackGroup = next.mediaTrackGroup;
                        if (trackGroup.type != 2) continue;
                        for (int trackIndex = 0; trackIndex < next.length; trackIndex++) {
                            if (next.trackSupport[trackIndex] == 4) {
                                TrackFormat format = next.mediaTrackGroup.formats[trackIndex];
                                if (format.height != maxSize) continue;
                                matchCount++;
                                // The score is the track width, with negatives clamped to 0. Among
                                // tracks at the requested height, a later track wins only with a
                                // strictly larger width, so ties keep the first one found.
                                int capabilityScore = Math.max(format.width, 0);

                                if (freshOverride == null || capabilityScore > bestScore) {
                                    freshOverride = new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex));
                                    bestScore = capabilityScore;
                                }
                            }
                        }
                    }
                    // With zero or one matching track, no override is used, and the min/max height
                    // range alone selects the track.
                    if (matchCount <= 1) {
                        freshOverride = null;
                    }
                }
            }
        }

        Parameters currentParams;
        // The current parameters are read under the selector's lock, the same lock used again
        // below for the comparison.
        synchronized (trackSelector.lock) {
            currentParams = trackSelector.parameters;
        }

        ParametersBuilder builder = new ParametersBuilder(currentParams);
        // All earlier overrides are cleared first, so each call starts from the current parameters
        // without any pinned track.
        builder.clearOverrides();
        builder.x = false;
        builder.w = pinAuto;

        // The size limits are reset on every call, so switching from a fixed height back to auto
        // removes the earlier range.
        builder.minVideoWidth = 0;
        builder.minVideoHeight = 0;
        builder.maxVideoWidth = Integer.MAX_VALUE;
        builder.maxVideoHeight = Integer.MAX_VALUE;

        // For example, maxSize 720 without pinAuto sets both min and max video height to 720 and
        // turns A on.
        if (!pinAuto && maxSize > 0) {
            builder.minVideoWidth = 0;
            builder.minVideoHeight = maxSize;
            builder.maxVideoWidth = Integer.MAX_VALUE;
            builder.maxVideoHeight = maxSize;
            builder.A = true;
        } else {
            builder.A = false;
        }

        // An override replaces the height range with unlimited bounds and pins the chosen track
        // for its track type.
        if (freshOverride != null) {
            TrackGroup trackGroup = freshOverride.mediaTrackGroup;
            builder.minVideoWidth = 0;
            builder.minVideoHeight = 0;
            builder.maxVideoWidth = Integer.MAX_VALUE;
            builder.maxVideoHeight = Integer.MAX_VALUE;
            builder.clearOverridesOfType(trackGroup.type);
            builder.overrides.put(trackGroup, freshOverride);
        }

        Parameters nextParams = new Parameters(builder);

        Parameters lastParams;
        synchronized (trackSelector.lock) {
            lastParams = trackSelector.parameters;
        }
        // setParameters is called only when something changed, which avoids a redundant track
        // reselection.
        if (!nextParams.equals(lastParams)) {
            trackSelector.setParameters(nextParams);
        }
    }

    /**
     * The MediaItem gets an empty id, no clipping, no subtitles, empty metadata and unset live
     * targets. A DRM configuration is attached only when drmScheme names a known scheme.
     */
    public final MediaItem buildMediaItem(Uri uri) {
        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
        DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
        RegularImmutableList subtitles = RegularImmutableList.EMPTY;
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        boolean defaultCheck = false;
        DrmConfiguration noDrmConfiguration = null;

        UUID drmSchemeUuid = null;

        // Map scheme strings to UUIDs
        if (drmScheme != null && !drmScheme.trim().isEmpty()) {
            drmSchemeUuid = switch (drmScheme.toLowerCase(Locale.US)) {
                case "playready" -> C.PLAYREADY_UUID;
                case "widevine" -> C.WIDEVINE_UUID;
                case "clearkey" -> C.CLEARKEY_UUID;
                // An unrecognised scheme maps to null, so the item is built without DRM even when
                // a license URL was given.
                default -> null;
            };
        }

        // Apply DRM if needed
        if (drmSchemeUuid != null) {
            // This is a fixed copy of the headers at call time, so later changes to
            // drmRequestHeaders do not reach this item.
            final ImmutableMap licenseHeaders = ImmutableMap.copyOf(drmRequestHeaders);

            String licenseUrl = drmLicenseUrl;
            boolean isUrlProvided;
            Uri licenseUri;
            // A blank license URL leaves the URI null, with licenseUriProvided false.
            if (licenseUrl != null && !licenseUrl.trim().isEmpty()) {
                licenseUri = Uri.parse(licenseUrl);
                isUrlProvided = true;
            } else {
                isUrlProvided = false;
                licenseUri = null;
            }

            Assertions.checkState(!isUrlProvided || licenseUri != null);

            drmBuilder = new DrmConfigurationBuilder(0);
            drmBuilder.scheme = drmSchemeUuid;
            drmBuilder.licenseUri = licenseUri;
            drmBuilder.licenseRequestHeaders = licenseHeaders;
            drmBuilder.licenseUriProvided = isUrlProvided;
            drmBuilder.forcedSessionTrackTypes = subtitles;
            drmBuilder.keySetId = null;
        }

        UUID scheme = drmBuilder.scheme;
        Assertions.checkState(drmBuilder.licenseUri == null || scheme != null ? true : defaultCheck);
        // The constructor always passes a parsed URI, so the local configuration is always present
        // there. A null uri yields an item without one.
        LocalConfiguration localConfiguration = uri != null
                ? new LocalConfiguration(uri, scheme != null ? new DrmConfiguration(drmBuilder) : noDrmConfiguration, subtitles)
                : null;

        return new MediaItem("", new ClippingProperties(clippingBuilder), localConfiguration,
                new LiveConfiguration(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, -Float.MAX_VALUE,
                        -Float.MAX_VALUE), MediaMetadata.EMPTY, requestMetadata);
    }

    public final void release() {
        // The teardown order is: optional stop, texture entry, channel handler, this Surface, then
        // the player itself.
        if (bufferingEnabled) {
            // Stop playback
            ExoPlayerImpl stoppingPlayer = this.player;
            stoppingPlayer.verifyApplicationThread();
            stoppingPlayer.verifyApplicationThread();
            stoppingPlayer.audioFocusManager.updateAudioFocus(1, stoppingPlayer.getPlayWhenReady());
            stoppingPlayer.stopInternal(null);
            RegularImmutableList emptyCues = RegularImmutableList.EMPTY;
            new CueGroup(emptyCues);
        }

        textureEntry.release();
        PlatformChannel channel = this.eventChannel;
        // Clearing the handler stops the channel from delivering further messages to the event
        // sink.
        channel.messenger.setMessageHandler(channel.name, null);

        if (surface != null) {
            surface.release();
        }

        ExoPlayerImpl player = this.player;
        if (player != null) {
            // Release the player
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(player))).append(" [ExoPlayerLib/2.18.7] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            String modules;
            synchronized (ExoPlayerLibraryInfo.class) {
                modules = ExoPlayerLibraryInfo.registeredModulesString;
            }
            PlayerLog.i("ExoPlayerImpl", builder.append(modules).append("]").toString());
            player.verifyApplicationThread();
            // The kept audio track for the session id exists only below API 21, and it is released
            // there.
            if (Util.SDK_INT < 21) {
                AudioTrack keepSessionIdAudioTrack = player.keepSessionIdAudioTrack;
                if (keepSessionIdAudioTrack != null) {
                    keepSessionIdAudioTrack.release();
                    player.keepSessionIdAudioTrack = null;
                }
            }
            player.audioBecomingNoisyManager.disable();
            StreamVolumeManager streamVolumeManager = player.streamVolumeManager;
            VolumeChangeReceiver receiver = streamVolumeManager.receiver;
            if (receiver != null) {
                // A failure to unregister the receiver is logged rather than thrown, and the field
                // is cleared either way.
                try {
                    streamVolumeManager.applicationContext.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    PlayerLog.warn("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.receiver = null;
            }
            AudioFocusManager audioFocusManager = player.audioFocusManager;
            // The player control is dropped before focus is abandoned, so a focus change during
            // teardown cannot reach the player.
            audioFocusManager.playerControl = null;
            audioFocusManager.abandonAudioFocusIfHeld();

            ExoPlayerImplInternal internalPlayer = player.internalPlayer;
            boolean released;
            synchronized (internalPlayer) {
                // The release message is sent only when the internal player is not yet released
                // and its playback thread is alive. Otherwise release counts as already done.
                if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                    internalPlayer.handler.sendEmptyMessage(7);
                    // waitUninterruptibly waits up to releaseTimeoutMs for the internal player to
                    // report released. A timeout leaves released false.
                    internalPlayer.waitUninterruptibly(new IndexedLambda(19, internalPlayer), internalPlayer.releaseTimeoutMs);
                    released = internalPlayer.released;
                } else {
                    released = true;
                }
            }
            // When the playback thread did not finish in time, listeners get one more event before
            // the listener set is released.
            if (!released) {
                player.listeners.sendEvent(10, new IndexedCallback(21));
            }
            player.listeners.release();
            player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);

            DefaultBandwidthMeter bandwidthMeter = player.bandwidthMeter;
            DefaultAnalyticsCollector analyticsCollector = player.analyticsCollector;
            CopyOnWriteArrayList bandwidthListeners = bandwidthMeter.eventDispatcher.listeners;
            // Iterating a CopyOnWriteArrayList reads a snapshot, so the removal inside the loop
            // does not disturb the iteration.
            for (HandlerAndListener handlerAndListener : (CopyOnWriteArrayList<HandlerAndListener>) bandwidthListeners) {
                if (handlerAndListener.listener == analyticsCollector) {
                    handlerAndListener.released = true;
                    bandwidthListeners.remove(handlerAndListener);
                }
            }

            // The final state is idle, with the loading period reset to the playing period, the
            // buffered position equal to the current position and a total buffered duration of 0.
            PlaybackInfo idleInfo = player.playbackInfo.copyWithPlaybackState(1);
            player.playbackInfo = idleInfo;
            PlaybackInfo resetInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            player.playbackInfo = resetInfo;
            resetInfo.bufferedPositionUs = resetInfo.positionUs;
            player.playbackInfo.totalBufferedDurationUs = 0L;

            DefaultAnalyticsCollector collector = player.analyticsCollector;
            SystemHandlerWrapper collectorHandler = collector.handler;
            Assertions.checkStateNotNull(collectorHandler);
            // The collector's release is posted to its own handler, which must exist;
            // checkStateNotNull fails otherwise.
            collectorHandler.post(new IndexedRunnable(9, collector));

            DefaultTrackSelector playerTrackSelector = player.trackSelector;
            synchronized (playerTrackSelector.lock) {
                // On API 32 and later, the spatializer listener is removed under the selector
                // lock, and its handler's pending messages are dropped.
                if (Util.SDK_INT >= 32) {
                    SpatializerWrapperV32 spatializerWrapper = playerTrackSelector.spatializer;
                    if (spatializerWrapper != null) {
                        SpatializerStateListener listener = (SpatializerStateListener) spatializerWrapper.listener;
                        if (listener != null && (Handler) spatializerWrapper.handler != null) {
                            ((Spatializer) spatializerWrapper.spatializer).removeOnSpatializerStateChangedListener(listener);
                            ((Handler) spatializerWrapper.handler).removeCallbacksAndMessages(null);
                            spatializerWrapper.handler = null;
                            spatializerWrapper.listener = null;
                        }
                    }
                }
            }
            playerTrackSelector.invalidationListener = null;
            playerTrackSelector.bandwidthMeter = null;

            Surface ownedSurface = player.ownedSurface;
            if (ownedSurface != null) {
                ownedSurface.release();
                player.ownedSurface = null;
            }
            // Marked last, so setup code guarded by playerReleased, such as the audio attribute
            // block in the constructor, skips a released player.
            player.playerReleased = true;
        }
    }

    /**
     * Sends a map {"event":"bufferingUpdate","values":[[0, positionMs]]} to the event sink. The
     * first number is always 0, and the second is the buffered position computed below.
     */
    public final void sendBufferingUpdate() {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "bufferingUpdate");
        final Integer percent = 0;

        // Buffered position of the player in milliseconds
        ExoPlayerImpl player = this.player;
        player.verifyApplicationThread();
        long currentPosition;
        if (player.isPlayingAd()) {
            PlaybackInfo info = player.playbackInfo;
            // During an ad, the buffered position is reported only while the playing period is
            // also the one loading. Otherwise the duration is reported.
            currentPosition = info.loadingMediaPeriodId.equals(info.periodId)
                    ? Util.usToMs(player.playbackInfo.bufferedPositionUs)
                    : player.getDuration();
        } else {
            player.verifyApplicationThread();
            if (player.playbackInfo.timeline.isEmpty()) {
                // With an empty timeline there is no period to measure, so the masked window
                // position is used.
                currentPosition = player.maskingWindowPositionMs;
            } else {
                PlaybackInfo info = player.playbackInfo;
                // When loading has moved on to a later window, the current window is fully
                // buffered, so its whole duration is reported.
                if (info.loadingMediaPeriodId.windowSequenceNumber != info.periodId.windowSequenceNumber) {
                    currentPosition = Util.usToMs(info.timeline.getWindow(player.getCurrentMediaItemIndex(), player.window, 0L).durationUs);
                } else {
                    long loadingPositionUs = info.bufferedPositionUs;
                    if (player.playbackInfo.loadingMediaPeriodId.isAd()) {
                        PlaybackInfo adInfo = player.playbackInfo;
                        Period adPeriod = adInfo.timeline.getPeriodByUid(adInfo.loadingMediaPeriodId.periodUid, player.period);
                        long adGroupTimeUs = adPeriod.getAdGroupTimeUs(player.playbackInfo.loadingMediaPeriodId.adGroupIndex);
                        // An ad group time of Long.MIN_VALUE marks an ad group at the end of the
                        // period. The period duration is then used as the loading position.
                        loadingPositionUs = adGroupTimeUs == Long.MIN_VALUE ? adPeriod.durationUs : adGroupTimeUs;
                    }
                    PlaybackInfo loadingInfo = player.playbackInfo;
                    Timeline timeline = loadingInfo.timeline;
                    Object periodUid = loadingInfo.loadingMediaPeriodId.periodUid;
                    Period period = player.period;
                    timeline.getPeriodByUid(periodUid, period);
                    // Adds the period's offset within its window so the result is a window
                    // position. For example, a buffered position of 5,000,000 µs with offset 0
                    // gives 5000 ms.
                    currentPosition = Util.usToMs(loadingPositionUs + period.positionInWindowUs);
                }
            }
        }

        // Values are nested as one inner list of an Integer and a Long, giving [[0, positionMs]].
        event.put("values", Collections.singletonList(Arrays.asList(new Number[]{percent, currentPosition})));
        eventSink.success(event);
    }
}
