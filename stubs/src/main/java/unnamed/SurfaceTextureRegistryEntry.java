package unnamed;

import android.graphics.SurfaceTexture;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.SurfaceTextureWrapper;

/** Stand-in for Flutter's registered surface texture: its id and texture; release unregisters it. */
public final class SurfaceTextureRegistryEntry {
    public final FlutterRenderer renderer;
    public final long id;
    public final SurfaceTextureWrapper textureWrapper;
    public boolean released;

    public SurfaceTextureRegistryEntry(FlutterRenderer renderer, long id, SurfaceTexture texture) {
        this.renderer = renderer;
        this.id = id;
        this.textureWrapper = new SurfaceTextureWrapper(texture);
    }

    public void release() {
        if (!released) {
            released = true;
            renderer.flutterJNI.unregisterTexture(id);
            textureWrapper.surfaceTexture().release();
        }
    }
}
