/*
 * Draws a divider drawable over the list, below each visible child except the last one, spanning
 * the RecyclerView's width inside its left and right padding.
 */
package com.tallavik.android.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.ui.R;


public class DividerMkitItemDecoration
    extends RecyclerView.ItemDecoration
{
	private Drawable divider;

	public DividerMkitItemDecoration(Context context)
	{
		divider = context.getDrawable(R.drawable.cux_rv_divider);
	}


	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
	{
		int dividerLeft = parent.getPaddingLeft();
		int dividerRight = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		// Stopping at childCount - 1 skips the last visible child, so no divider appears under it.
		for(int i = 0; i < childCount - 1; i++)
		{
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// The divider starts below the child's bottom margin and takes the drawable's
			// intrinsic height.
			int dividerTop = child.getBottom() + params.bottomMargin;
			int dividerBottom = dividerTop + divider.getIntrinsicHeight();

			divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
			divider.draw(c);
		}
	}
}
