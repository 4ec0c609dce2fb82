/*
 * An immutable name-value pair that MapUtils.mapOf turns into a map entry.
 */
package unnamed;

/** A name paired with a value, as a map entry to be. */
public final class NamedValue {
    public final String name;
    public final Object value;

    public NamedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
