/*
 * Subclasses implement all three steps. Each step gets the same container, and commit also gets
 * the BackEventInfo of each gesture update.
 */
package unnamed;

import android.view.ViewGroup;

/** An effect run on a fragment container: created, then seeked by back gestures, then started. */
public abstract class SpecialEffect {
    public abstract void createAnimator(ViewGroup viewGroup);

    public abstract void commit(BackEventInfo backEvent, ViewGroup viewGroup);

    public abstract void startAnimation(ViewGroup viewGroup);
}
