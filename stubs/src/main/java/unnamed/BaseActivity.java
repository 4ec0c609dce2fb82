package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Flutter's activity: it owns the engine's messenger and calls the activity's
 * engine-configuration hook from onCreate.
 */
public class BaseActivity extends Activity {
    public final BinaryMessenger messenger = new BinaryMessenger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(messenger);
    }

    public void configureFlutterEngine(BinaryMessenger messenger) {
    }
}
