/*
 * Wraps the BackendCreationInfo that the backend was created from.
 */
package unnamed;

/** A created transport backend. */
public final class TransportBackendHandle {
    public final BackendCreationInfo info;

    public TransportBackendHandle(BackendCreationInfo info) {
        this.info = info;
    }
}
