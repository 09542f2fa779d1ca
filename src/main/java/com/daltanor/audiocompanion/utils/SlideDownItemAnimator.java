/*
 * Item animator that slides added rows down into place from one row height above and slides
 * removed rows up by their own height. Both run over 400 ms with accelerate-decelerate easing.
 * Each end listener calls dispatchAddFinished or dispatchRemoveFinished, which tells RecyclerView
 * the animation of that holder is done.
 */
package com.daltanor.audiocompanion.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;


public final class SlideDownItemAnimator extends DefaultItemAnimator {
    @Override // androidx.recyclerview.widget.DefaultItemAnimator
    public boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        View view;
        if (viewHolder != null) {
            view = viewHolder.itemView;
        } else {
            view = null;
        }
        if (view != null) {
            // The start offset is minus the current height, so a 120 px row begins at translationY
            // -120; a row not yet laid out has height 0 and starts in place.
            viewHolder.itemView.setTranslationY(-((float) viewHolder.itemView.getHeight()));
        }
        // Clears any view Animation on the item before the property animation is built.
        viewHolder.itemView.clearAnimation();
        ViewPropertyAnimator animate = viewHolder.itemView.animate();
        animate.translationY(0.0f);
        animate.setDuration(400);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                SlideDownItemAnimator.this.dispatchAddFinished(viewHolder);
            }
        });
        animate.start();
        // Returns false because the animation is already started, so no later runPendingAnimations
        // pass is requested for it.
        return false;
    }

    @Override // androidx.recyclerview.widget.DefaultItemAnimator
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.clearAnimation();
        ViewPropertyAnimator animate = viewHolder.itemView.animate();
        // A removed row moves up by its own height, the reverse of the add motion.
        animate.translationY(-((float) viewHolder.itemView.getHeight()));
        animate.setDuration(400);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                SlideDownItemAnimator.this.dispatchRemoveFinished(viewHolder);
            }
        });
        animate.start();
        return false;
    }
}
