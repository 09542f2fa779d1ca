/*
 * An animator listener that, on each frame, passes the offset for the current fraction, between
 * startOffset and 0, to the behaviour's drag helper along with the margin params. It then requests
 * layout on the content view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View contentView;
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startOffset;

    public SideSheetAnimationListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams marginParams, int startOffset, View contentView) {
        this.behavior = behavior;
        this.marginParams = marginParams;
        this.startOffset = startOffset;
        this.contentView = contentView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        DragHelper viewDragHelper = this.behavior.a;
        viewDragHelper.applyStartOffset(marginParams, Interpolators.lerpInt(animation.getAnimatedFraction(), startOffset, 0));
        // A margin change takes effect only in a layout pass, which this request schedules.
        contentView.requestLayout();
    }
}
