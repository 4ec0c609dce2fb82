package unnamed;

/** The interface a remote binder offers. */
public interface RemoteInterface {
}
