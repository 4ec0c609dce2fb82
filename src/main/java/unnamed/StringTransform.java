/*
 * apply casts each item to SecurityFinding and returns its message; any other item type throws a
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

/** Kind 2: a security finding's message. */
public final class StringTransform implements Function<Object, CharSequence> {
    public final int kind;

    public StringTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence apply(Object item) {
        return ((SecurityFinding) item).message;
    }
}
