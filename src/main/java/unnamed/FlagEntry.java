/*
 * Holds one config flag's name, its value type code and its value as an Object. Each typed getter
 * casts that value to its own type.
 */
package unnamed;

/** One flag of a config snapshot; value type 1 long, 2 boolean, 3 double, 4 string, 5 bytes. */
public final class FlagEntry {
    public final String name;
    public final int valueType;
    public final Object value;

    public FlagEntry(String name, int valueType, Object value) {
        this.name = name;
        this.valueType = valueType;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValueType() {
        return valueType;
    }

    public long getLongValue() {
        // Unboxes the stored Long. A value of another type throws ClassCastException, and a null
        // value throws NullPointerException on unboxing.
        return (Long) value;
    }

    public boolean getBoolValue() {
        return (Boolean) value;
    }

    public double getDoubleValue() {
        return (Double) value;
    }

    public String getStringValue() {
        // The cast lets null through, so a null value gives null here, while the primitive getters
        // throw on it.
        return (String) value;
    }

    public ByteData getBytesValue() {
        return (ByteData) value;
    }
}
