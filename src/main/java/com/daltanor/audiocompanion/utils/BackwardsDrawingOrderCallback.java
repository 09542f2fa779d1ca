/*
 * Reverses RecyclerView child drawing order: with 3 children, pass 0 draws child 2 and pass 2
 * draws child 0, so earlier children are drawn on top.
 */
package com.daltanor.audiocompanion.utils;

import androidx.recyclerview.widget.RecyclerView;

public final class BackwardsDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    @Override // androidx.recyclerview.widget.RecyclerView.ChildDrawingOrderCallback
    public int onGetChildDrawingOrder(int childCount, int i) {
        return (childCount - i) - 1;
    }
}
