/*
 * The two priorities of a transport event: default and highest.
 */
package unnamed;

/** Priority of a transport event. */
public enum EventPriority {
    DEFAULT,
    HIGHEST
}
