/*
 * Holds a message's default instance, its info string and an object array, all fixed at
 * construction.
 */
package unnamed;

/** Describes a lite message's fields for the protobuf runtime. */
public final class MessageInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
