/*
 * The private constructor keeps INSTANCE the only value, so identity comparison works.
 */
package unnamed;

/** The one value of calls that return nothing. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
