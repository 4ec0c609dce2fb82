/*
 * With a private constructor and no factory, null is the only value this type can take.
 */
package unnamed;

/** Marks the constructors that take default-argument masks; never created. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
