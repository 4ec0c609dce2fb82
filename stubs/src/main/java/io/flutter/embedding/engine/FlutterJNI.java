package io.flutter.embedding.engine;

import io.flutter.embedding.engine.renderer.SurfaceTextureWrapper;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Flutter's engine interface: keeps the registered textures by id. */
public class FlutterJNI {
    public final Map<Long, SurfaceTextureWrapper> textures = new HashMap<>();

    /**
     * Only stored in a map here; Flutter's FlutterJNI passes the texture to the native engine.
     */
    public void registerTexture(long id, SurfaceTextureWrapper texture) {
        textures.put(id, texture);
    }

    public void unregisterTexture(long id) {
        textures.remove(id);
    }
}
