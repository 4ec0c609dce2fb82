package unnamed;

// Stand-in for ExoPlayer's DashManifestParser.
public class DashManifestParser implements ManifestParser {
}
