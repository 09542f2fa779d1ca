/*
 * Draws a divider drawable below each visible RecyclerView child whose tag parses to 1, spanning
 * the list's width inside its horizontal padding.
 */
package com.daltanor.audiocompanion.ui.remap.latest;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltanor.audiocompanion.R;


public class RemapDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public RemapDividerItemDecoration(Context context) {
        this.mDivider = ContextCompat.getDrawable(context, R.drawable.decor_settings);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        // The last visible child is skipped, so no divider follows the bottom row. Every other
        // child must carry a tag whose text parses as an integer, or parseInt throws.
        for (int i = 0; i < recyclerView.getChildCount() - 1; i++) {
            if (Integer.parseInt(recyclerView.getChildAt(i).getTag().toString()) == 1) {
                View child = recyclerView.getChildAt(i);
                // The divider starts just past the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, a bottom of 200 with a margin of 8 and
                // a height of 2 spans 208 to 210.
                int top = ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin + child.getBottom();
                int bottom = this.mDivider.getIntrinsicHeight() + top;
                this.mDivider.setBounds(paddingLeft, top, width, bottom);
                this.mDivider.draw(canvas);
            }
        }
    }
}
