package unnamed;

import java.util.HashMap;
import java.util.Map;

// Stand-in for ExoPlayer's HttpDataSource.RequestProperties.
public final class RequestProperties {
    public final HashMap<String, String> properties = new HashMap<>();

    public synchronized void clearAndSet(Map<String, String> values) {
        properties.clear();
        properties.putAll(values);
    }
}
