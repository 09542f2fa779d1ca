/*
 * Turns AppBarLayout vertical offsets into three states and calls the subclass's onStateChanged
 * with the absolute offset. Offset 0 means expanded, an absolute offset at or past the total
 * scroll range means collapsed, and anything between is idle. Expanded and collapsed are reported
 * only on entry, tracked in mCurrentState, while idle is reported on every offset change within
 * the range.
 */
package com.tallavik.android.ui.widgets.navbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED,Math.abs(i));
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED,Math.abs(i));
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE,Math.abs(i));
            }
            onStateChanged(appBarLayout, State.IDLE,Math.abs(i));
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int y);
}
