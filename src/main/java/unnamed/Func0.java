/*
 * A callback of no arguments that returns an Object.
 */
package unnamed;

/** A function of no arguments. */
public interface Func0 {
    Object invoke();
}
