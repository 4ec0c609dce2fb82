package unnamed;

/** The app's DASH manifest parser; with the stand-in engine nothing is parsed. */
public final class AppDashManifestParser extends DashManifestParser {
}
