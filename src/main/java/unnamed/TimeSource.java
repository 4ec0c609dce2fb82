/*
 * Lets code read the time through an interface, so the clock can be swapped.
 */
package unnamed;

/** A clock. */
public interface TimeSource {
    long getTime();
}
