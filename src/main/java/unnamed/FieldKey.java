/*
 * Pairs a field name with its annotation properties. EncoderContext reads the ProtoField entry to
 * get the field number.
 */
package unnamed;

import java.util.Map;

/** A named field with its properties, keyed by annotation type. */
public final class FieldKey {
    public final String name;
    public final Map properties;

    public FieldKey(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
