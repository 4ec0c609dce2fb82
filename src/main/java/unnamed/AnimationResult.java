/*
 * Wraps a single loaded animator in a new AnimatorSet that plays it, so callers always get a set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

/** A loaded fragment animator, always held as a set. */
public final class AnimationResult {
    public final AnimatorSet animator;

    public AnimationResult(Animator animator) {
        this.animator = new AnimatorSet();
        this.animator.play(animator);
    }
}
