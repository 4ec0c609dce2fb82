package unnamed;

/** Stand-in for Flutter's loader: where the app's Flutter assets are. */
public final class FlutterLoader {
    public static final class Info {
        public final Object flutterAssetsDir = "flutter_assets";
    }

    public final Info applicationInfo = new Info();
}
