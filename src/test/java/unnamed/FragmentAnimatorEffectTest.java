/*
 * Checks the animator effect for fragment transitions. createAnimator loads the resource into a
 * set, commit seeks the set to the back-gesture progress, and startAnimation runs it, so the calls
 * must come in that order. A skipped effect, or resource id 0, leaves no animator.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentAnimatorEffectTest {
    /**
     * One detached container serves every call, since the effect only needs a parent view to load
     * against.
     */
    private final ViewGroup container = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void createsSeeksAndStartsTheFragmentAnimator() {
        FragmentAnimatorEffect effect = new FragmentAnimatorEffect(new AnimatorInfo(android.R.animator.fade_in, false));
        effect.createAnimator(container);
        // The loaded fade is held as the single child of an animator set.
        assertEquals(1, effect.animator.getChildAnimations().size());
        long total = effect.animator.getTotalDuration();
        assertTrue(total > 0);
        effect.commit(new BackEventInfo(0.5f), container);
        // Progress 0.5 seeks to half the total duration; for example a total of 400 ms puts the
        // play time at 200.
        assertEquals(total / 2, effect.animator.getCurrentPlayTime());
        effect.startAnimation(container);
        assertTrue(effect.animator.isStarted());
    }

    @Test
    public void noAnimatorWhenSkippedOrWithoutResource() {
        FragmentAnimatorEffect skipped = new FragmentAnimatorEffect(new AnimatorInfo(android.R.animator.fade_in, true));
        skipped.createAnimator(container);
        assertNull(skipped.animator);
        // With no animator, startAnimation dereferences null and throws, so callers must check
        // before starting.
        assertThrows(NullPointerException.class, () -> skipped.startAnimation(container));
        FragmentAnimatorEffect none = new FragmentAnimatorEffect(new AnimatorInfo(0, false));
        none.createAnimator(container);
        assertNull(none.animator);
    }
}
