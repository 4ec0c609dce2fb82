/*
 * Declares one test, apply, that takes any Object and answers true or false.
 */
package unnamed;

/** A true-or-false test of a value. */
public interface Predicate {
    boolean apply(Object value);
}
