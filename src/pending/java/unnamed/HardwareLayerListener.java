/*
 * Manages a view's rendering during an alpha animation and across its pause/resume cycle. When the
 * animation starts, a view with overlapping rendering and no layer gets a hardware layer (type 2),
 * which is removed at the end; a cancel or a forward end restores full opacity. Pausing records
 * the view's current alpha in a view tag, or 0 when the view is not visible, and resuming clears
 * that tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HardwareLayerListener extends AnimatorListenerAdapter implements TransitionCallbacks {
    public final View view;
    /**
     * Set only when onAnimationStart installed the layer, so onAnimationEnd resets the layer type
     * only when this listener set it.
     */
    public boolean layerApplied = false;

    public HardwareLayerListener(View view) {
        this.view = view;
    }

    @Override // TransitionCallbacks
    public final void onPause() {
        View view = this.view;
        view.setTag(R.id.mtrl_view_tag_layer_type, Float.valueOf(view.getVisibility() == 0 ? ViewAnimationCompat.impl.getAlpha(view) : 0.0f));
    }

    @Override // TransitionCallbacks
    public final void onStart(AnimationRequest animationRequest) {
    }

    @Override // TransitionCallbacks
    public final void onResume() {
        this.view.setTag(R.id.mtrl_view_tag_layer_type, null);
    }

    @Override // TransitionCallbacks
    public final void onEnd(AnimationRequest animationRequest) {
    }

    @Override // TransitionCallbacks
    public final void onCancel(AnimationRequest animationRequest) {
    }

    @Override // TransitionCallbacks
    public final void onRestart(AnimationRequest animationRequest) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        ViewAnimationCompat.impl.setAlpha(this.view, 1.0f);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Treated as a forward end, so alpha is reset to 1.
        onAnimationEnd(animator, false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerApplied = true;
            view.setLayerType(2, null);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        if (this.layerApplied) {
            this.view.setLayerType(0, null);
        }
        // When the animation ran in reverse, the view keeps whatever alpha the animation left it
        // with.
        if (z) {
            return;
        }
        AnimationSpecs2 animationSpecs2 = ViewAnimationCompat.impl;
        View view = this.view;
        animationSpecs2.setAlpha(view, 1.0f);
    }
}
