/*
 * Base inset implementation with neutral defaults: no insets, no display cutout, not round, not
 * consumed, every type visible and no-op setters, while the consume methods return the wrapped
 * WindowInsetsCompat unchanged. Gesture, tappable and waterfall insets defer to
 * getSystemWindowInsets, so a subclass that overrides that one method changes all four. equals and
 * hashCode use the same five properties, which keeps the two consistent.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class WindowInsetsCompatImpl {
    public static final int NONE;
    public final WindowInsetsCompat impl;

    static {
        NONE = 0;
        // The builder is picked by SDK level: one for API 30 and up, one for API 29, and a
        // fallback for anything lower.
        int i = Build.VERSION.SDK_INT;
        // the consumed insets built here are discarded
        (i >= Build.VERSION_CODES.R ? new BuilderImpl30() : i >= Build.VERSION_CODES.Q ? new BuilderImpl29() : new BuilderImpl20()).build().impl.consumeDisplayInsets().impl.consumeStableInsets().impl.consumeSystemWindowInsets();
    }

    public WindowInsetsCompatImpl(WindowInsetsCompat windowInsetsCompat) {
        this.impl = windowInsetsCompat;
    }

    public WindowInsetsCompat consumeDisplayInsets() {
        return this.impl;
    }

    public WindowInsetsCompat consumeStableInsets() {
        return this.impl;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return this.impl;
    }

    public void copyRootViewBounds(View view) {
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public Insets getMandatorySystemGestureInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }

    @Override
    public int hashCode() {
        return Objects.hash(isConsumed(), isRound(), getSystemWindowInsets(), getMandatorySystemGestureInsets(), getDisplayCutout());
    }

    public Insets getSystemWindowInsets() {
        return Insets.NONE;
    }

    public Insets getWaterfallInsets() {
        return getSystemWindowInsets();
    }

    public boolean isRound() {
        return false;
    }

    public boolean isConsumed() {
        return false;
    }

    /**
     * Ignores the type mask and reports every type as visible.
     */
    public boolean isVisible(int i) {
        return true;
    }

    public void setInsets(Insets[] insetsArr) {
    }

    public void setRootWindowInsets(WindowInsetsCompat windowInsetsCompat) {
    }

    public void setSystemWindowInsets(Insets insets) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any subclass instance passes this check, so two objects wrapping different insets are
        // equal when the five compared properties match.
        if (!(obj instanceof WindowInsetsCompatImpl)) {
            return false;
        }
        WindowInsetsCompatImpl other = (WindowInsetsCompatImpl) obj;
        return isConsumed() == other.isConsumed() && isRound() == other.isRound() && Objects.equals(getSystemWindowInsets(), other.getSystemWindowInsets()) && Objects.equals(getMandatorySystemGestureInsets(), other.getMandatorySystemGestureInsets()) && Objects.equals(getDisplayCutout(), other.getDisplayCutout());
    }
}
