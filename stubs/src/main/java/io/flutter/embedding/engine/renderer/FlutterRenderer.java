package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Flutter's renderer, the texture registry: texture ids, engine, trim listeners. */
public class FlutterRenderer {
    public final AtomicLong nextTextureId = new AtomicLong(0);
    /**
     * Created here, whereas Flutter's renderer receives its FlutterJNI through its constructor.
     */
    public final FlutterJNI flutterJNI = new FlutterJNI();
    public final HashSet onTrimMemoryListeners = new HashSet();
}
