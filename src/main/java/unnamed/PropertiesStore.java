/*
 * Returns the stored model as an Object, so callers cast it themselves.
 */
package unnamed;

/** Holds the user's properties model. */
public interface PropertiesStore {
    Object model();
}
