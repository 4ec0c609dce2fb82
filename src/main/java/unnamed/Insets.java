/*
 * Immutable pixel insets for the four edges, with value equality. NONE is the shared all-zero
 * instance.
 */
package unnamed;

/** Inset widths of the four edges of a window, in pixels. */
public final class Insets {
    public static final Insets NONE = new Insets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Insets)) {
            return false;
        }
        Insets other = (Insets) obj;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the edges in order with the factor 31: insets (1, 2, 3, 4) hash to
        // ((1*31+2)*31+3)*31+4 = 31810. Equal insets always get equal hashes.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
