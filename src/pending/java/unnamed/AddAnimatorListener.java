/*
 * Finishes list item add and remove animations for an item animator. Each listener is bound to one
 * holder, its view and the running property animation. When the animation ends, it detaches
 * itself, reports the holder finished, and takes the holder out of the matching pending list
 * before the animator's final dispatch runs. Which constructor is used sets the kind, and the kind
 * decides the pending list and whether alpha is restored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AddAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set to 0 by the constructor that takes the animation before the view, which is the addition
     * path. Set to 1 by the other constructor, which is the removal path.
     */
    public final int kind;
    public final androidx.recyclerview.widget.p holder;
    public final ViewPropertyAnimator animator;
    public final ListItemAnimator itemAnimator;
    public final View view;

    public AddAnimatorListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.p holder, View view, ViewPropertyAnimator animation) {
        this.kind = 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.animator = animation;
    }

    public AddAnimatorListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.p holder, ViewPropertyAnimator animation, View view) {
        this.kind = 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animation;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The listener is removed from the animator first. Alpha is then forced to 1 so an
                // added view ends fully visible. Android also calls onAnimationEnd after a cancel,
                // so this runs in both cases.
                this.animator.setListener(null);
                this.view.setAlpha(1.0f);
                this.itemAnimator.dispatchAnimFinished(this.holder);
                this.itemAnimator.pendingAdditions.remove(this.holder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                // On the removal path alpha is left untouched. The holder leaves pendingRemovals
                // before dispatchFinishedWhenDone is called, so this removal no longer counts as
                // pending.
                this.animator.setListener(null);
                this.itemAnimator.dispatchAnimFinished(this.holder);
                this.itemAnimator.pendingRemovals.remove(this.holder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Only the removal listener puts alpha back to 1 on cancel. The addition listener
            // falls back to the adapter's empty default and relies on onAnimationEnd.
            case 1:
                this.view.setAlpha(1.0F);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Neither kind does anything when the animation starts.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
