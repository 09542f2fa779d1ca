/*
 * Adds a right-hand gap of mSpaceSize to each item, but only when the adapter holds more than one
 * item.
 */
package com.daltanor.commonuicomponent.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class HorizotalItemDecoration extends RecyclerView.ItemDecoration {

  private int mSpaceSize;

  public HorizotalItemDecoration(int spaceSize) {
    mSpaceSize = spaceSize;
  }

  @Override
  public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
    @NotNull RecyclerView.State state) {
    // Stays zero when no adapter is attached, which leaves the offsets unset.
    int itemCount = 0;
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    if (adapter != null) {
      itemCount = adapter.getItemCount();
    }

    if (itemCount > 1) {
      outRect.right = mSpaceSize;
    }
  }
}
