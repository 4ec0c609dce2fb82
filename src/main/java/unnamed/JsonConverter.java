/*
 * Turns an in-app click event into nested maps for the UI, keeping insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;

public final class JsonConverter {
    private JsonConverter() {
    }

    /** The event as the UI takes it; a click without its "id" is a JSONException. */
    public static Map<String, Object> toMap(InAppMessageClickEvent event) throws JSONException {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("message_id", event.messageId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("action_id", event.click.getString("id"));
        // With a null fallback, an absent "url" gives null rather than an empty string.
        result.put("url", event.click.optString("url", null));
        // optBoolean gives false when "close" is absent.
        result.put("closing_message", event.click.optBoolean("close"));
        Map<String, Object> map = new LinkedHashMap<>();
        // The result has the shape {message: {message_id}, result: {action_id, url,
        // closing_message}}.
        map.put("message", message);
        map.put("result", result);
        return map;
    }
}
