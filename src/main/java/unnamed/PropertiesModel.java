/*
 * Holds the user's properties in a mutable map that starts empty.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The user's properties, by name. */
public class PropertiesModel {
    public final Map<String, String> properties = new HashMap<>();
}
