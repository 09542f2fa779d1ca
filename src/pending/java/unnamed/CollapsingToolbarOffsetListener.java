/*
 * Reacts to an AppBarLayout vertical offset change by moving a CollapsingToolbarLayout's children
 * and updating its two ScrimState objects. Each child's ChildOffsetHelper is shifted according to
 * its collapseMode. Both scrim states then get the same threshold, blend, offsetY and fraction,
 * derived from the layout's height, minimum height, scrim trigger height and top inset.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingToolbarOffsetListener implements OffsetChangedListener {
    public final CollapsingToolbarLayout this$0;

    public CollapsingToolbarOffsetListener(CollapsingToolbarLayout collapsingtoolbarlayout) {
        this.this$0 = collapsingtoolbarlayout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
        CollapsingToolbarLayout collapsingtoolbarlayout = this.this$0;
        ScrimState scrimstate = collapsingtoolbarlayout.n;
        ScrimState scrimstate2 = collapsingtoolbarlayout.m;
        collapsingtoolbarlayout.H = i;
        InsetsInfo insets = collapsingtoolbarlayout.N;
        // Without insets, the top inset counts as 0 in the range computed below.
        int iD = insets != null ? insets.getTop() : 0;
        int childCount = collapsingtoolbarlayout.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = collapsingtoolbarlayout.getChildAt(i2);
            CollapsingLayoutParams collapsinglayoutparams = (CollapsingLayoutParams) childAt.getLayoutParams();
            ChildOffsetHelper offsetHelper = CollapsingToolbarLayout.b(childAt);
            int i3 = collapsinglayoutparams.collapseMode;
            if (i3 == 1) {
                // Mode 1 follows the offset but is clamped to the room below the child. With
                // layout height 300, layoutTop 200, child height 50 and bottom margin 0, an offset
                // of -80 gives 50, not 80.
                offsetHelper.setVerticalOffset(RangeUtils.clamp(-i, 0, collapsingtoolbarlayout.getHeight() - CollapsingToolbarLayout.b(childAt).layoutTop - childAt.getHeight() - ((FrameLayout.LayoutParams) collapsinglayoutparams).bottomMargin));
            } else if (i3 == 2) {
                // Mode 2 moves by a fraction of the offset: an offset of -100 with multiplier 0.5
                // gives 50.
                offsetHelper.setVerticalOffset(Math.round((-i) * collapsinglayoutparams.parallaxMultiplier));
            }
        }
        collapsingtoolbarlayout.d();
        // An invalidation is posted only when field x is non-null and the top inset is positive.
        if (collapsingtoolbarlayout.x != null && iD > 0) {
            collapsingtoolbarlayout.postInvalidateOnAnimation();
        }
        int layoutHeight = collapsingtoolbarlayout.getHeight();
        // This is the scroll range. With height 300, minimum height 100 and inset 0 it is 200, so
        // an offset of -100 gives fraction 0.5 and offsetY -100 + 200 = 100.
        int minimumHeight = layoutHeight - collapsingtoolbarlayout.getMinimumHeight() - iD;
        int height = layoutHeight - collapsingtoolbarlayout.getScrimVisibleHeightTrigger();
        int i5 = collapsingtoolbarlayout.H + minimumHeight;
        float f = Math.abs(i) / (float) minimumHeight;
        float f2 = height / (float) minimumHeight;
        float fMin2 = Math.min(1.0f, f2);
        scrimstate2.fadeThreshold = fMin2;
        scrimstate2.fadeBlend = NumberHelpers.blend(1.0f, fMin2, 0.5f, fMin2);
        scrimstate2.offsetY = i5;
        scrimstate2.setFraction(f);
        float fMin3 = Math.min(1.0f, f2);
        scrimstate.fadeThreshold = fMin3;
        scrimstate.fadeBlend = NumberHelpers.blend(1.0f, fMin3, 0.5f, fMin3);
        scrimstate.offsetY = i5;
        scrimstate.setFraction(f);
    }
}
