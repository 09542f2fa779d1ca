package com.daltanor.commonuicomponent.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;
import org.jetbrains.annotations.NotNull;

/**
 * Spreads fixed-size items across a known parent width by splitting the leftover width into gaps
 * between columns, and adds top spacing from the second row on.
 */
public final class GridSpacingFixedSizeItemDecoration extends RecyclerView.ItemDecoration
{
    private final int mParentWidth;
    private final int mSpanCount;
    private final int mItemSize;
    private final int mTopSpacing;

    public GridSpacingFixedSizeItemDecoration(int parentWidth, int spanCount, int itemSize, int topSpacing)
    {
        this.mParentWidth = parentWidth;
        this.mSpanCount = spanCount;
        this.mItemSize = itemSize;
        this.mTopSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        int column = position % mSpanCount;
        // Leftover width divided among the gaps between columns; e.g. width 1000, 3 columns of 300
        // gives 100 / 2 = 50. A spanCount of 1 has no gaps and gets no spacing, and a negative
        // result means the items do not fit.
        int spacing = mSpanCount > 1 ? (mParentWidth - (mSpanCount * mItemSize)) / (mSpanCount - 1) : 0;
        Timber.d("[getItemOffsets] parentWidth=" + mParentWidth + " column=" + column + " spacing=" + spacing + " mSpanCount=" + mSpanCount + " mItemSize=" + mItemSize + " position=" + position);
        // Each column gives part of its share to the left and part to the right so that
        // neighbouring gaps add up to spacing; with 3 columns and spacing 50, column 1 gets left
        // 16 and right 17.
        outRect.left = (column * spacing / mSpanCount);
        outRect.right = spacing - (spacing * (column + 1) / mSpanCount);
        // The first row gets no top offset; every later row gets mTopSpacing.
        if (position >= mSpanCount)
        {
            outRect.top = mTopSpacing;
        }
    }
}
