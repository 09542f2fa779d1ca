package com.dorlaren.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p1_2;
import androidx.recyclerview.widget.w0_2;

import hc.y_2;

/**
 * Adds a fixed gap below every item, including the last one.
 */
public final class VeriticalItemDecoration extends w0_2 {
    private int mSpaceSize;

    public VeriticalItemDecoration(int spaceSize) {
        this.mSpaceSize = spaceSize;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, p1_2 state) {
        y_2.g("outRect", rect);
        y_2.g("view", view);
        y_2.g("parent", recyclerView);
        y_2.g("state", state);
        // Only the bottom offset is set; the other sides stay as the caller passed them in.
        rect.bottom = this.mSpaceSize;
    }
}
