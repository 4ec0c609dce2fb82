/*
 * Gives access to the stored identity model, typed as Object.
 */
package unnamed;

/** Holds the user's identity model. */
public interface IdentityStore {
    Object model();
}
