/*
 * When a slide animation finishes, it clears the thumb's horizontal translation. It then commits
 * the final position through the owner, passing x 0 and the target y and expansion state captured
 * at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationEndListener extends AnimatorListenerAdapter {
    public final SliderHost owner;
    public final boolean expanded;
    public final int targetY;

    public TranslationEndListener(SliderHost owner, boolean expanded, int targetY) {
        super();
        this.owner = owner;
        this.expanded = expanded;
        this.targetY = targetY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.thumb.setTranslationX(0.0F);
       owner.setPosition(0.0F, targetY, expanded);
    }
}
