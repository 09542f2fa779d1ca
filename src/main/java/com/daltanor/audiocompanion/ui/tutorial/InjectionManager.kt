package com.daltanor.audiocompanion.ui.tutorial

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Replays a press on the tutorial's tap button: synthetic touch events at the view's centre, so the
 * button and its touch listener react as to the user's finger.
 */
class InjectionManager(private val context: Context?) {

    private var downTime = 0L

    fun injectTouchEventDown(view: View) {
        downTime = SystemClock.uptimeMillis()
        inject(view, MotionEvent.ACTION_DOWN)
    }

    fun injectTouchEventRelease(view: View) {
        inject(view, MotionEvent.ACTION_UP)
    }

    private fun inject(view: View, action: Int) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.width / 2f, view.height / 2f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
