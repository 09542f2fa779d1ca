/*
 * Drops any click that comes within delay milliseconds of the last accepted click.
 */
package com.daltanor.commonuicomponent.utils

import android.os.SystemClock
import android.view.View

class SingleClickListener constructor( // in millisecond
    private var delay: Int = 1000,
    private val onSingleClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View?) {
        // elapsedRealtime is unaffected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < delay) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        v?.let(onSingleClick)
    }
}
