package unnamed;

// Stand-in for ExoPlayer's ParsingLoadable.Parser; the stand-in parses no manifests.
public interface ManifestParser {
}
