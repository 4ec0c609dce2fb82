package unnamed;

// Stand-in for ExoPlayer's FilteringManifestParser.
public final class FilteringManifestParser implements ManifestParser {
    public final ManifestParser parser;

    public FilteringManifestParser(ManifestParser parser) {
        this.parser = parser;
    }
}
