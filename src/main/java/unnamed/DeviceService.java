/*
 * Declares the one device fact that callers read: its type.
 */
package unnamed;

/** The device facts the SDK reads, such as its push type. */
public interface DeviceService {
    DeviceInfo.Type getType();
}
