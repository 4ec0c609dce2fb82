/*
 * Keeps the FlutterLoader given at construction and adds no behaviour of its own.
 */
package unnamed;

/** Finds a Flutter asset's key through the loader (the plugin builds the key from its assets dir). */
public final class AssetLookup {
    public final FlutterLoader flutterLoader;

    public AssetLookup(FlutterLoader flutterLoader) {
        this.flutterLoader = flutterLoader;
    }
}
