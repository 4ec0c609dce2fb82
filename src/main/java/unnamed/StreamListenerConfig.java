/*
 * Marker interface adding nothing to ListenerComponent.
 */
package unnamed;

public interface StreamListenerConfig extends ListenerComponent {

}
