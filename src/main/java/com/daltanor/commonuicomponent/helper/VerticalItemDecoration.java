/*
 * Gives every item the same bottom offset of mSpaceSize, so stacked items are separated by that
 * gap, including after the last one.
 */
package com.daltanor.commonuicomponent.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class VerticalItemDecoration extends RecyclerView.ItemDecoration {

  private int mSpaceSize;

  public VerticalItemDecoration(int spaceSize) {
    mSpaceSize = spaceSize;
  }

  @Override
  public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
    @NotNull RecyclerView.State state) {
    outRect.bottom = mSpaceSize;
  }
}
