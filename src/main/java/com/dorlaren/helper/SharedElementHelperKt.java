/*
 * Builds the transition sets for shared-element enter and exit animations from five view ids. Each
 * method makes four groups: one for the root view, one for the shared and companion views, one for
 * the extra view and one for the image view. All four groups use the cubic-path interpolator from
 * ChromaInterpolatorKt. They are nested in one set that plays them together, so the total length
 * is that of the longest group. The root group excludes the children of the shared and image
 * views, which have their own groups.
 */
package com.dorlaren.helper;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;

public final class SharedElementHelperKt {
    /**
     * On entry the root group lasts 350 ms, about half as long as the other groups, so it finishes
     * while the shared and companion views are still moving.
     */
    public static final Transition chromaElementEnterTransition(int rootViewId, int sharedViewId, int companionViewId, int imageViewId, int extraViewId) {
        TransitionSet rootTransition = new TransitionSet();
        rootTransition.addTransition(new ChangeTransform());
        rootTransition.addTransition(new ChangeBounds());
        rootTransition.addTransition(new Fade());
        rootTransition.addTarget(rootViewId);
        // Passing true excludes the children of the shared view, and below those of the image
        // view, from the root group.
        rootTransition.excludeChildren(sharedViewId, true);
        rootTransition.excludeChildren(imageViewId, true);
        rootTransition.setDuration(350L);
        rootTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet sharedTransition = new TransitionSet();
        // On entry the shared group carries six transitions, including image matrix, clip bounds
        // and Slide; the exit version keeps only bounds, Fade and Slide.
        sharedTransition.addTransition(new ChangeImageTransform());
        sharedTransition.addTransition(new ChangeBounds());
        sharedTransition.addTransition(new ChangeClipBounds());
        sharedTransition.addTransition(new ChangeTransform());
        sharedTransition.addTransition(new Fade());
        sharedTransition.addTransition(new Slide());
        // Both ids get the same 720 ms timing and interpolator, so the companion view moves in
        // step with the shared view.
        sharedTransition.addTarget(sharedViewId);
        sharedTransition.addTarget(companionViewId);
        sharedTransition.setDuration(720L);
        sharedTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet extraTransition = new TransitionSet();
        extraTransition.addTransition(new ChangeBounds());
        extraTransition.addTransition(new Fade());
        extraTransition.addTransition(new Slide());
        extraTransition.addTarget(extraViewId);
        extraTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        extraTransition.setDuration(700L);

        TransitionSet imageTransition = new TransitionSet();
        imageTransition.addTarget(imageViewId);
        imageTransition.addTransition(new ChangeBounds());
        imageTransition.addTransition(new ChangeImageTransform());
        imageTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        imageTransition.setDuration(700L);

        TransitionSet combinedTransition = new TransitionSet();
        // All four groups start at once, so the longest (720 ms) sets the total length.
        combinedTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        combinedTransition.addTransition(rootTransition);
        combinedTransition.addTransition(sharedTransition);
        combinedTransition.addTransition(imageTransition);
        combinedTransition.addTransition(extraTransition);

        return combinedTransition;
    }

    /**
     * On exit the durations shift: the root, shared and extra groups each last 700 ms, and the
     * image group runs longest at 720 ms.
     */
    public static final Transition chromaElementExitTransition(int rootViewId, int sharedViewId, int companionViewId, int imageViewId, int extraViewId) {
        TransitionSet rootTransition = new TransitionSet();
        rootTransition.addTransition(new ChangeTransform());
        rootTransition.addTransition(new ChangeBounds());
        rootTransition.addTransition(new Fade());
        rootTransition.addTarget(rootViewId);
        rootTransition.excludeChildren(sharedViewId, true);
        rootTransition.excludeChildren(imageViewId, true);
        rootTransition.setDuration(700L);
        rootTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet sharedTransition = new TransitionSet();
        sharedTransition.addTransition(new ChangeBounds());
        sharedTransition.addTransition(new Fade());
        sharedTransition.addTransition(new Slide());
        sharedTransition.addTarget(sharedViewId);
        sharedTransition.addTarget(companionViewId);
        sharedTransition.setDuration(700L);
        sharedTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());

        TransitionSet extraTransition = new TransitionSet();
        extraTransition.addTransition(new ChangeBounds());
        extraTransition.addTransition(new Fade());
        extraTransition.addTransition(new Slide());
        extraTransition.addTarget(extraViewId);
        extraTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        extraTransition.setDuration(700L);

        TransitionSet imageTransition = new TransitionSet();
        imageTransition.addTarget(imageViewId);
        imageTransition.addTransition(new ChangeBounds());
        imageTransition.addTransition(new ChangeImageTransform());
        imageTransition.setInterpolator(ChromaInterpolatorKt.getCubicPath());
        imageTransition.setDuration(720L);

        TransitionSet combinedTransition = new TransitionSet();
        // The groups play together, so the image group's 720 ms sets the total length of the exit.
        combinedTransition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        combinedTransition.addTransition(rootTransition);
        combinedTransition.addTransition(sharedTransition);
        combinedTransition.addTransition(imageTransition);
        combinedTransition.addTransition(extraTransition);

        return combinedTransition;
    }
}
