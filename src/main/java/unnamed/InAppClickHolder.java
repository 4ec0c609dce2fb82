/*
 * Forwards events to the UI side by invoking the named method on its platform channel.
 */
package unnamed;

/** Sends in-app message events to the UI, as method calls on its channel. */
public final class InAppClickHolder {
    public final PlatformChannel channel;

    public InAppClickHolder(PlatformChannel channel) {
        this.channel = channel;
    }

    public void send(String method, Object arguments) {
        // No result callback is passed, so nothing here sees a reply.
        channel.invokeMethod(method, arguments, null);
    }
}
