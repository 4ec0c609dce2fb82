/*
 * Wraps a platform display cutout so that two wrappers compare and hash by the cutout they hold, a
 * null cutout included.
 */
package unnamed;

import android.view.DisplayCutout;

import java.util.Objects;

/** Holds the platform display cutout; equal when the cutouts are equal. */
public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals makes two wrappers of null equal, and an object of any other type is
        // never equal.
        return obj instanceof DisplayCutoutCompat && Objects.equals(cutout, ((DisplayCutoutCompat) obj).cutout);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cutout);
    }
}
