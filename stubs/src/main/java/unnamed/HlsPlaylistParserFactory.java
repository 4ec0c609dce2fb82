package unnamed;

// Stand-in for ExoPlayer's HlsPlaylistParserFactory.
public interface HlsPlaylistParserFactory {
}
