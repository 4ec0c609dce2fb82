/*
 * Combines predicates by conjunction over a list. Equality, hashing and the string form all come
 * from that list, so two instances holding equal lists in the same order are equal and hash alike.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List components;

    public AndPredicate(List list) {
        this.components = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.components.equals(((AndPredicate) obj).components);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.components.hashCode() + 306654252;
    }

    /**
     * Tests components in list order and stops at the first false, so later predicates are never
     * evaluated; an empty list yields true.
     */
    @Override
    public final boolean apply(Object obj) {
        int i = 0;
        while (true) {
            List list = this.components;
            if (i >= list.size()) {
                return true;
            }
            if (!((Predicate) list.get(i)).apply(obj)) {
                return false;
            }
            i++;
        }
    }

    /**
     * Builds "Predicates.and(", then each component's string joined by commas, then a closing
     * parenthesis, for example "Predicates.and(p,q)".
     */
    @Override
    public final String toString() {
        List list = this.components;
        StringBuilder sb = new StringBuilder("Predicates.and(");
        boolean first = true;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!first) {
                sb.append(',');
            }
            sb.append(next);
            first = false;
        }
        sb.append(')');
        return sb.toString();
    }
}
