/*
 * Pairs the platform insets, which may be null, with an implementation object built from this
 * wrapper; both fields are fixed at construction.
 */
package unnamed;

import android.view.WindowInsets;

/** Holds the platform insets (null when built below API 29) and the implementation that reads them. */
public class WindowInsetsCompat {
    public final WindowInsets platformInsets;
    public final WindowInsetsCompatImpl impl;

    public WindowInsetsCompat(WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
        this.impl = new WindowInsetsCompatImpl(this);
    }
}
