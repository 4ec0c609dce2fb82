/*
 * Gives access to the app's config model, which is typed only as Object.
 */
package unnamed;

/** Holds the app's config model. */
public interface ConfigStore {
    Object model();
}
