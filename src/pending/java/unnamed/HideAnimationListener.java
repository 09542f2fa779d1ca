/*
 * Finishes an animation for the action bar controller, based on the mode given at construction.
 * Mode 0 ends a hide. It resets translations, makes the container GONE, ends any pending action
 * mode through its callback, and asks the overlay view for new insets. Every other mode only
 * forgets the current animator and requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class HideAnimationListener extends ColorUtils3 {
    public final int mode;
    public final ActionBarController owner;

    public HideAnimationListener(ActionBarController controller, int i) {
        super(0);
        this.mode = i;
        this.owner = controller;
    }

    @Override
    public final void onAnimationEnd() {
        View view;
        int i = this.mode;
        ActionBarController controller = this.owner;
        switch (i) {
            case 0:
                // Translations are reset only when content animation is on and a content view
                // exists. The container's translation is reset in the same branch.
                if (controller.animateContent && (view = controller.contentView) != null) {
                    view.setTranslationY(0.0f);
                    controller.container.setTranslationY(0.0f);
                }
                // 8 is View.GONE, so the hidden container takes no layout space.
                controller.container.setVisibility(8);
                controller.container.setTransitioning(false);
                controller.currentAnimator = null;
                LorvevelMmiEventNotifier lorvevelMmiEventNotifier = controller.modeCallback;
                // The callback is told once, then both the mode and the callback are cleared, so a
                // later end of animation does not destroy the same mode again.
                if (lorvevelMmiEventNotifier != null) {
                    lorvevelMmiEventNotifier.onDestroyActionMode(controller.actionMode);
                    controller.actionMode = null;
                    controller.modeCallback = null;
                }
                View view2 = controller.overlayView;
                if (view2 != null) {
                    WeakHashMap weakHashMap = ViewTags.viewMap;
                    // requestApplyInsets asks the framework to dispatch window insets to this view
                    // again now that the container is gone.
                    view2.requestApplyInsets();
                    return;
                }
                return;
            default:
                controller.currentAnimator = null;
                controller.container.requestLayout();
                return;
        }
    }
}
