/*
 * A JSON object filled in its constructor with the app, player and variant ids, the device type
 * name from the config, and first_impression set to true; any exception from a put is rethrown
 * unchanged rather than wrapped.
 */
package unnamed;

import org.json.JSONObject;

public final class InAppImpressionJson extends JSONObject {
    public InAppImpressionJson(final String appId, final String playerId, final String variantId, Config config) {
        try {
            put("app_id", appId);
            put("player_id", playerId);
            put("variant_id", variantId);
            put("device_type", config.deviceInfo.getType().getName());
            put("first_impression", true);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets the caller write throw rethrow(th), so
        // the constructor visibly ends at that statement.
        throw (T) thrown;
    }
}
