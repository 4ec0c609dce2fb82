/*
 * A lite message that holds a flag name and a single value. Each typed setter replaces the value,
 * so the last one called wins. newBuilder wraps a fresh message in a MessageBuilder.
 */
package unnamed;

/** A flag message: a name and one value of any flag type. */
public final class FlagMessage extends LiteMessage {
    public String name;
    public Object value;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new FlagMessage());
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongValue(long value) {
        // The long is boxed to a Long, and a later setBoolValue replaces it, because only one
        // value is kept.
        this.value = value;
    }

    public void setBoolValue(boolean value) {
        this.value = value;
    }

    public void setDoubleValue(double value) {
        this.value = value;
    }

    public void setStringValue(String value) {
        this.value = value;
    }

    public void setBytesValue(ByteData value) {
        this.value = value;
    }
}
