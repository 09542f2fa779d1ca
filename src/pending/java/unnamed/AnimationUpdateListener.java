/*
 * Applies each frame of a ValueAnimator to the target's view. A type code fixed at construction
 * chooses the property: alpha, uniform scale or vertical translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final AnimationTarget target;

    public AnimationUpdateListener(AnimationTarget target, int i) {
        this.animationType = i;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        int i = this.animationType;
        AnimationTarget btnView = this.target;
        // Codes 0 and 1 expect Float animated values; code 2 and any other code expect Integer,
        // and a mismatched animator throws ClassCastException. Example: code 1 with a value of 0.5
        // halves the view on both axes; codes 2 and above both set translationY.
        switch (i) {
            case 0:
                Object animatedValue = it.getAnimatedValue();
                btnView.view.setAlpha(((Float) animatedValue).floatValue());
                return;
            case 1:
                Object animatedValue2 = it.getAnimatedValue();
                float f = ((Float) animatedValue2).floatValue();
                View view = btnView.view;
                view.setScaleX(f);
                view.setScaleY(f);
                return;
            case 2:
                Object animatedValue3 = it.getAnimatedValue();
                int offset = ((Integer) animatedValue3).intValue();
                btnView.view.setTranslationY(offset);
                return;
            default:
                Object animatedValue4 = it.getAnimatedValue();
                int offset2 = ((Integer) animatedValue4).intValue();
                btnView.view.setTranslationY(offset2);
                return;
        }
    }
}
