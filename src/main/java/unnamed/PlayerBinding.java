/*
 * Holds what the video plugin took from its engine binding: the context, messenger, two asset
 * lookups and the renderer used as texture registry. All are fixed at construction except
 * qualityChannel, which stays null until someone assigns it.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

/** What the video plugin keeps from its engine binding, plus its playback-quality channel. */
public final class PlayerBinding {
    public final Context context;
    public final BinaryMessenger messenger;
    public final AssetLookup assetsLookup;
    public final AssetLookup packageAssetsLookup;
    public final FlutterRenderer textureRegistry;
    public PlatformChannel qualityChannel;

    public PlayerBinding(Context context, BinaryMessenger messenger, AssetLookup assetsLookup,
                         AssetLookup packageAssetsLookup, FlutterRenderer textureRegistry) {
        this.context = context;
        this.messenger = messenger;
        this.assetsLookup = assetsLookup;
        this.packageAssetsLookup = packageAssetsLookup;
        this.textureRegistry = textureRegistry;
    }
}
