/*
 * Makes a horizontal LinearLayoutManager send both position-scroll requests through
 * startSmoothScroll, so even scrollToPosition animates instead of jumping. Each request reuses one
 * scroller per axis, created once per manager, and resets its targetPosition before starting it.
 */
package com.dorlaren.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber
import unnamed.PositionSmoothScroller

open class SmoothLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance of this class and
         * its subclasses.
         */
        var scrollSpeed: Float = 25f
    }

    private val verticalSmoothScroller: PositionSmoothScroller = PositionSmoothScroller(this, context, RecyclerView.VERTICAL)

    private val horizontalSmoothScroller: PositionSmoothScroller = PositionSmoothScroller(this, context, RecyclerView.HORIZONTAL)

    override fun scrollToPosition(position: Int) {
        Timber.d("testing scrollToPosition $position")
        horizontalSmoothScroller.targetPosition = position
        startSmoothScroll(horizontalSmoothScroller)
    }

    /**
     * Uses the scroller built with RecyclerView.VERTICAL, while scrollToPosition uses the
     * HORIZONTAL one, whatever this manager's orientation is.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        Timber.d("testing smoothScrollToPosition $position")
        verticalSmoothScroller.targetPosition = position
        startSmoothScroll(verticalSmoothScroller)
    }
}
