package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

/** Stand-in for Flutter's surface texture wrapper. */
public class SurfaceTextureWrapper {
    private final SurfaceTexture texture;

    public SurfaceTextureWrapper(SurfaceTexture texture) {
        this.texture = texture;
    }

    public SurfaceTexture surfaceTexture() {
        return texture;
    }
}
