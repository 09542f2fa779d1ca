/*
 * Adds mSpaceSize of space below every item of a RecyclerView, the last one included, and leaves
 * the other sides of the item's offsets untouched.
 */
package com.dorlaren.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class VeriticalItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpaceSize;

    public VeriticalItemDecoration(int spaceSize) {
        this.mSpaceSize = spaceSize;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = this.mSpaceSize;
    }
}
