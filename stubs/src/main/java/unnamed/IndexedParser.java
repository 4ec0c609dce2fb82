package unnamed;

// Stand-in for ExoPlayer's manifest parsers by kind; kind 18 is the SmoothStreaming manifest parser.
public final class IndexedParser implements ManifestParser {
    public final int kind;

    public IndexedParser(int kind) {
        this.kind = kind;
    }
}
