package unnamed;

/** Stand-in for Flutter's plugin interface; the binding holds context, messenger and renderer. */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterHolder binding);

    void onDetachedFromEngine(FlutterHolder binding);
}
