/*
 * Drives an AnimatorSet for a fragment transition. createAnimator must run first to load the
 * animator from the AnimatorInfo; after that, startAnimation plays it or commit seeks it to a
 * back-gesture progress.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

public final class FragmentAnimatorEffect extends SpecialEffect {
    public AnimatorSet animator;
    public final AnimatorInfo fragment;

    @Override
    public final void startAnimation(ViewGroup viewGroup) {
        // These getClass calls act as null checks, so startAnimation throws NullPointerException
        // when createAnimator left animator null.
        viewGroup.getClass();
        AnimatorSet animatorSet = this.animator;
        animatorSet.getClass();
        animatorSet.start();
        if (FragmentLogger.isLoggable(Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + ((Object) null) + " has started.");
        }
    }

    @Override
    public final void commit(BackEventInfo backEvent, ViewGroup viewGroup) {
        backEvent.getClass();
        viewGroup.getClass();
        this.animator.getClass();
        // Seeking with setCurrentPlayTime happens only on API 34 and above; progress 0.5 with a
        // 300 ms total duration sets the play time to 150 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.animator.setCurrentPlayTime((long) (backEvent.progress * this.animator.getTotalDuration()));
        }
    }

    @Override
    public final void createAnimator(ViewGroup viewGroup) {
        viewGroup.getClass();
        AnimatorInfo fragment = this.fragment;
        // When the animation is skipped, animator keeps whatever value it already had.
        if (fragment.shouldSkipAnimation()) {
            return;
        }
        Context context = viewGroup.getContext();
        context.getClass();
        AnimationResult animation = fragment.getAnimation(context);
        this.animator = animation != null ? animation.animator : null;
    }

    public FragmentAnimatorEffect(AnimatorInfo fragment) {
        this.fragment = fragment;
    }
}
