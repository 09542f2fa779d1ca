/*
 * A LinearLayoutManager for RecyclerView that turns off predictive item animations and catches
 * exceptions raised while laying out children, printing the stack trace instead of crashing the
 * app.
 */
package com.daltanor.audiocompanion.ui.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CrashProofLinearLayout extends LinearLayoutManager {

    public CrashProofLinearLayout(Context context) {
        super(context);
    }

    public CrashProofLinearLayout(Context context, @RecyclerView.Orientation int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CrashProofLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive animations,
     * so adapter changes animate without that extra pass.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only Exception subclasses are caught; an Error still propagates. A caught failure ends
        // this layout pass early, so the list may show an incomplete layout until the next pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
