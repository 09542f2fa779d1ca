/*
 * A RecyclerView whose scroll interception can be paused: while swipeFrozen is true,
 * onInterceptTouchEvent returns false, so touches go to the child views rather than scrolling the
 * list.
 */
package com.daltanor.audiocompanion.ui.switchlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptScrollingRecyclerView : RecyclerView {
    var swipeFrozen = false
    constructor(context: Context) : super(context) { }
    constructor(context: Context, attr: AttributeSet) : super(context, attr) { }
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (swipeFrozen) false else super.onInterceptTouchEvent(e)
    }
}
