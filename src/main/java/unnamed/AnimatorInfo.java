/*
 * Holds a fragment's animator resource and visibility flag, and inflates the animator from a
 * context when asked.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.content.Context;

/** A fragment's animation: its animator resource (0 for none) and whether its visibility stays the same. */
public final class AnimatorInfo {
    public final int animatorRes;
    public final boolean visibilityUnchanged;

    public AnimatorInfo(int animatorRes, boolean visibilityUnchanged) {
        this.animatorRes = animatorRes;
        this.visibilityUnchanged = visibilityUnchanged;
    }

    /** Nothing to animate when the view's visibility does not change. */
    public boolean shouldSkipAnimation() {
        return visibilityUnchanged;
    }

    public AnimationResult getAnimation(Context context) {
        // A resource id of 0 means no animator and gives null; otherwise every call inflates a new
        // animator and wraps it in a set.
        return animatorRes == 0 ? null : new AnimationResult(AnimatorInflater.loadAnimator(context, animatorRes));
    }
}
