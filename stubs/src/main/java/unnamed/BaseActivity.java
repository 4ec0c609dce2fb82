package unnamed;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flutter's activity: it owns the engine's messenger and calls the activity's
 * engine-configuration hook from onCreate; plugins added to it are attached at once and detached
 * when the activity is destroyed.
 */
public class BaseActivity extends Activity {
    public final BinaryMessenger messenger = new BinaryMessenger();
    public final FlutterRenderer renderer = new FlutterRenderer();
    public final List<FlutterPlugin> plugins = new ArrayList<>();
    private FlutterHolder binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(messenger);
    }

    public void configureFlutterEngine(BinaryMessenger messenger) {
    }

    public void addPlugin(FlutterPlugin plugin) {
        if (binding == null) {
            binding = new FlutterHolder(this, messenger, renderer, 0);
        }
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    @Override
    public void onDestroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
        super.onDestroy();
    }
}
