/*
 * Switches layout suppression on a ViewGroup during a transition: start and end release it and
 * resume turns it on. End also sets suppressed; cancel releases suppression only if end has not
 * run, and then removes this listener from the transition.
 */
package unnamed;

import android.view.ViewGroup;

public final class VisibilityTransitionListener extends TransitionAdapter {
    public final ViewGroup target;
    public boolean suppressed = false;

    public VisibilityTransitionListener(ViewGroup viewGroup) {
        this.target = viewGroup;
    }

    @Override
    public final void onTransitionStart() {
        WithContextHelper.suppressLayout(target, false);
    }

    @Override
    public final void onTransitionResume() {
        WithContextHelper.suppressLayout(target, true);
    }

    @Override
    public final void onTransitionEnd(TransitionHandle transition) {
        WithContextHelper.suppressLayout(target, false);
        this.suppressed = true;
    }

    @Override
    public final void onTransitionCancel(TransitionHandle transition) {
        if (!this.suppressed) {
            WithContextHelper.suppressLayout(target, false);
        }
        transition.removeListener(this);
    }
}
