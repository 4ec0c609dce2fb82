package unnamed;

// Stand-in for ExoPlayer's ExoPlayerLibraryInfo.
public final class ExoPlayerLibraryInfo {
    public static String registeredModulesString = "goog.exo.core";

    private ExoPlayerLibraryInfo() {
    }
}
