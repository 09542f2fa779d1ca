/*
 * A CheckBox subclass that intercepts touch events. While the box is disabled, a press calls a
 * separately stored listener before normal handling continues. flipState drives the same touch
 * path by dispatching a synthetic press and release on the main thread, a short time apart.
 */
package com.daltanor.audiocompanion.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatCheckBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * CheckBox that notifies a listener when it is touched while disabled
 * and can flip its state by simulating a touch.
 */
class RazerCheckBox(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    /**
     * Kept apart from the normal click listener, which the base view does not call while the box
     * is disabled.
     */
    private var onDisableClickListener: OnClickListener? = null

    fun setOnDisabledClickListener(listener: OnClickListener?) {
        onDisableClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN fires the listener, so one press-and-release notifies it once.
        if (!isEnabled && event.action == MotionEvent.ACTION_DOWN) {
            if (onDisableClickListener != null) {
                onDisableClickListener?.onClick(this)
            }
        }
        return super.onTouchEvent(event)
    }

    fun flipState() {
        // Simulate state flip event
        GlobalScope.launch(Dispatchers.Main) {
            // Coordinates 0,0 are the view's own top-left corner, so the press lands inside its
            // bounds.
            this@RazerCheckBox.dispatchTouchEvent(MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis() + 100,
                MotionEvent.ACTION_DOWN,
                0f,
                0f,
                0
            ))

            // This suspends the coroutine for 100 ms rather than blocking the main thread, which
            // separates the press from the release.
            delay(100)

            this@RazerCheckBox.dispatchTouchEvent(MotionEvent.obtain(
                System.currentTimeMillis(),
                System.currentTimeMillis() + 100,
                MotionEvent.ACTION_UP,
                0f,
                0f,
                0
            ))
        }
    }
}
