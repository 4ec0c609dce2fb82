package unnamed;

/**
 * Sets a string property on a model's properties map.
 */
public final class ModelProps {
    private ModelProps() {
    }

    /**
     * Sets a string property. The mask marks arguments left to their defaults; the tag only
     * labels change notifications, which nothing here listens to.
     */
    public static void setString(PropertiesModel model, String name, String value, String tag, int mask) {
        // Only the name and value are used, and an existing entry for the name is overwritten.
        model.properties.put(name, value);
    }
}
