/*
 * Animation set wrapping one animation that keeps a view in its parent's transition until drawing
 * stops. Construction posts run on the parent; each frame sets needsRedraw, and run ends the
 * transition once the animation has finished or no frame came since the previous run, otherwise it
 * clears the flag and posts itself again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class ViewTransitionAnimation
        extends AnimationSet
        implements Runnable {
    public final View view;
    public final ViewGroup parent;
    public boolean animationEnded = false;
    public boolean removed;
    public boolean needsRedraw = true;

    public ViewTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.view = view;
        super.addAnimation(animation);
        viewGroup.post(this);
    }

    @Override
    public final boolean getTransformation(long l, Transformation transformation) {
        this.needsRedraw = true;
        // After the end, true is returned until run has ended the view transition.
        if (this.animationEnded) {
            return !this.removed;
        }
        if (!super.getTransformation(l, transformation)) {
            this.animationEnded = true;
            // Scheduled through PreDrawRunner on the parent so that run can end the transition.
            PreDrawRunner.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long l, Transformation transformation, float f) {
        this.needsRedraw = true;
        if (this.animationEnded) {
            return !this.removed;
        }
        if (!super.getTransformation(l, transformation, f)) {
            this.animationEnded = true;
            PreDrawRunner.add(this.parent, this);
        }
        return true;
    }

    @Override
    public final void run() {
        if (this.animationEnded || !this.needsRedraw) {
            this.parent.endViewTransition(this.view);
            this.removed = true;
            return;
        }
        this.needsRedraw = false;
        this.parent.post(this);
    }
}
