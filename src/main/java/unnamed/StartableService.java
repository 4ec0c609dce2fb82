/*
 * Declares one start method with no arguments and no result.
 */
package unnamed;

/** A service started once the SDK is set up. */
public interface StartableService {
    void start();
}
