/*
 * Checks WindowInsetsCompatImpl's default values and its equality. An impl from any of
 * BuilderImpl20, BuilderImpl29 or BuilderImpl30 reports empty insets, no cutout, not round, not
 * consumed and every type visible. Its consume calls hand back the holding WindowInsetsCompat.
 * Equality compares the values the getters return rather than the runtime class, so anonymous
 * subclasses that override a getter are compared by what that getter returns.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsCompatImplTest {
    @Test
    public void defaultInsetsAreEmptyAndEqualWhateverTheBuilder() {
        WindowInsetsCompat holder = new BuilderImpl30().build();
        WindowInsetsCompatImpl impl = holder.impl;
        assertEquals(Insets.NONE, impl.getSystemWindowInsets());
        assertEquals(Insets.NONE, impl.getTappableElementInsets());
        assertNull(impl.getDisplayCutout());
        assertFalse(impl.isRound() || impl.isConsumed());
        assertTrue(impl.isVisible(7));
        // The holder object itself is returned, not a new WindowInsetsCompat.
        assertSame(holder, impl.consumeStableInsets());
        WindowInsetsCompatImpl old = new BuilderImpl20().build().impl;
        // Impls from different builders are equal, with equal hash codes, because none of these
        // builders sets a value.
        assertEquals(impl, old);
        assertEquals(impl.hashCode(), old.hashCode());
    }

    @Test
    public void equalityComparesValuesAcrossSubclasses() {
        WindowInsetsCompat holder = new BuilderImpl29().build();
        WindowInsetsCompatImpl base = holder.impl;
        Insets wide = new Insets(1, 2, 3, 4);
        WindowInsetsCompatImpl hidden = new WindowInsetsCompatImpl(holder) {
            @Override
            public boolean isVisible(int i) {
                return false;
            }
        };
        WindowInsetsCompatImpl a = new WindowInsetsCompatImpl(holder) {
            @Override
            public Insets getSystemWindowInsets() {
                return wide;
            }
        };
        WindowInsetsCompatImpl b = new WindowInsetsCompatImpl(holder) {
            @Override
            public Insets getSystemWindowInsets() {
                return new Insets(1, 2, 3, 4);
            }
        };
        WindowInsetsCompatImpl round = new WindowInsetsCompatImpl(holder) {
            @Override
            public boolean isRound() {
                return true;
            }
        };
        // A subclass that differs only in isVisible still equals the base, so visibility is not
        // among the compared values.
        assertEquals(base, hidden);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // The waterfall and system gesture insets default to whatever getSystemWindowInsets
        // returns, here wide.
        assertEquals(wide, a.getWaterfallInsets());
        assertEquals(wide, a.getSystemGestureInsets());
        assertNotEquals(base, a);
        assertNotEquals(base, round);
        // An object that is not an impl, even an empty Insets, is never equal.
        assertNotEquals(base, Insets.NONE);
    }
}
