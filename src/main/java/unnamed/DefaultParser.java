/*
 * Parser tied to a message type through the default instance it keeps from construction.
 */
package unnamed;

/** The parser of a message type, made from its default instance. */
public final class DefaultParser implements MessageParser {
    public final LiteMessage defaultInstance;

    public DefaultParser(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
