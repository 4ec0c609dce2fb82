/*
 * Starts the builder from the message that dispatchMethod(4) returns on the default instance.
 */
package unnamed;

public final class SessionConfigBuilder extends MessageBuilder {
    public SessionConfigBuilder(SessionConfigProto defaultInstance) {
        super((LiteMessage) defaultInstance.dispatchMethod(4));
    }
}
