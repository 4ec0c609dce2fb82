package unnamed;

import java.util.HashSet;

// Stand-in for ExoPlayer's ExoPlayerLibraryInfo.
public final class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "goog.exo.core";

    private ExoPlayerLibraryInfo() {
    }
}
