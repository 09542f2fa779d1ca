package com.dorlaren.helper;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;

/**
 * Builds a combined enter transition from four independently timed groups, all using the same
 * cubic interpolator; each view id is matched by target id.
 */
public final class SharedElementHelperKt {
    public static final Transition chromaElementEnterTransition(int rootViewId, int sharedViewId, int companionViewId, int imageViewId, int extraViewId) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeTransform());
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade());
        transitionSet.addTarget(rootViewId);
        // Shared and image views are excluded from the root group so their bounds are animated
        // only by their own groups below, not twice.
        transitionSet.excludeChildren(sharedViewId, true);
        transitionSet.excludeChildren(imageViewId, true);
        transitionSet.setDuration(350L);
        transitionSet.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet transitionSet2 = new TransitionSet();
        transitionSet2.addTransition(new ChangeImageTransform());
        transitionSet2.addTransition(new ChangeBounds());
        transitionSet2.addTransition(new ChangeClipBounds());
        transitionSet2.addTransition(new ChangeTransform());
        transitionSet2.addTransition(new Fade());
        transitionSet2.addTransition(new Slide());
        transitionSet2.addTarget(sharedViewId);
        transitionSet2.addTarget(companionViewId);
        transitionSet2.setDuration(720L);
        transitionSet2.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet transitionSet3 = new TransitionSet();
        transitionSet3.addTransition(new ChangeBounds());
        transitionSet3.addTransition(new Fade());
        transitionSet3.addTransition(new Slide());
        transitionSet3.addTarget(extraViewId);
        transitionSet3.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        transitionSet3.setDuration(700L);

        TransitionSet transitionSet4 = new TransitionSet();
        transitionSet4.addTarget(imageViewId);
        transitionSet4.addTransition(new ChangeBounds());
        transitionSet4.addTransition(new ChangeImageTransform());
        transitionSet4.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        transitionSet4.setDuration(700L);

        TransitionSet transitionSet5 = new TransitionSet();
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so all four groups start at once and the
        // longest (720 ms) sets the total length.
        transitionSet5.setOrdering(0);
        transitionSet5.addTransition(transitionSet);
        transitionSet5.addTransition(transitionSet2);
        transitionSet5.addTransition(transitionSet4);
        transitionSet5.addTransition(transitionSet3);

        return transitionSet5;
    }

    /**
     * Mirror of the enter transition for exit; durations differ, and the shared group here drops
     * image, clip and transform changes.
     */
    public static final Transition chromaElementExitTransition(int rootViewId, int sharedViewId, int companionViewId, int imageViewId, int extraViewId) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeTransform());
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade());
        transitionSet.addTarget(rootViewId);
        transitionSet.excludeChildren(sharedViewId, true);
        transitionSet.excludeChildren(imageViewId, true);
        transitionSet.setDuration(700L);
        transitionSet.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet transitionSet2 = new TransitionSet();
        transitionSet2.addTransition(new ChangeBounds());
        transitionSet2.addTransition(new Fade());
        transitionSet2.addTransition(new Slide());
        transitionSet2.addTarget(sharedViewId);
        transitionSet2.addTarget(companionViewId);
        transitionSet2.setDuration(700L);
        transitionSet2.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet transitionSet3 = new TransitionSet();
        transitionSet3.addTransition(new ChangeBounds());
        transitionSet3.addTransition(new Fade());
        transitionSet3.addTransition(new Slide());
        transitionSet3.addTarget(extraViewId);
        transitionSet3.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        transitionSet3.setDuration(700L);

        TransitionSet transitionSet4 = new TransitionSet();
        transitionSet4.addTarget(imageViewId);
        transitionSet4.addTransition(new ChangeBounds());
        transitionSet4.addTransition(new ChangeImageTransform());
        transitionSet4.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        // The image group runs longest on exit, so the overall exit lasts 720 ms.
        transitionSet4.setDuration(720L);

        TransitionSet transitionSet5 = new TransitionSet();
        transitionSet5.setOrdering(0);
        transitionSet5.addTransition(transitionSet);
        transitionSet5.addTransition(transitionSet2);
        transitionSet5.addTransition(transitionSet4);
        transitionSet5.addTransition(transitionSet3);

        return transitionSet5;
    }
}
