package unnamed;

// Stand-in for ExoPlayer's DefaultHlsExtractorFactory.
public final class HlsExtractorFactory {
}
