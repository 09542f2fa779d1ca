package com.daltanor.commonuicomponent.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

import org.jetbrains.annotations.NotNull;

/**
 * A GridLayoutManager spacing implementation that ensures you always have the same item size.
 */
public final class GridSpacingFixedSizeItemDecoration extends RecyclerView.ItemDecoration {

    private final int mTopSpacing;
    private final int mSpanCount;
    private final int mParentWidth;
    private final int mItemSize; // the width needed of your item view
    public GridSpacingFixedSizeItemDecoration(int parentWidth, int spanCount, int itemSize,int topSpacing) {
        this.mParentWidth = parentWidth;
        this.mSpanCount = spanCount;
        this.mItemSize = itemSize;
        this.mTopSpacing=topSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildLayoutPosition(view);
        int column = position % mSpanCount;
        // Free width split over the gaps between columns, for example 1000 wide, 3 columns of 300
        // gives 50 per gap; a span count of 1 has no gaps and gets no spacing.
        int spacing = mSpanCount > 1 ? (mParentWidth - (mSpanCount * mItemSize)) / (mSpanCount - 1) : 0;

        Timber.d((new StringBuilder())
                .append("[getItemOffsets] parentWidth=")
                .append(mParentWidth)
                .append(" column=")
                .append(column)
                .append(" spacing=")
                .append(spacing)
                .append(" mSpanCount=")
                .append(mSpanCount)
                .append(" mItemSize=")
                .append(mItemSize)
                .append(" position=")
                .append(position)
                .toString());

        // Each column takes a share of the gap on each side so every item keeps the same left plus
        // right total; with 3 columns and spacing 50 the left offsets are 0, 16, 33.
        outRect.left = column * spacing / mSpanCount;
        outRect.right = spacing - spacing * (column + 1) / mSpanCount;

        // Spacing between rows
        if (position >= mSpanCount)
            outRect.top = mTopSpacing;

    }
}
