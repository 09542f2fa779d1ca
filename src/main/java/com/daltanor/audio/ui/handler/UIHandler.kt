/*
 * Counts taps that arrive less than 500 ms apart and runs a callback when the requested count is
 * reached.
 */
package com.daltanor.audio.ui.handler

class UIHandler {

    private var lastTimeMs: Long = 0L
    private var clickCount: Int = 0

    fun checkTapCount(numberOfTaps: Int, clicksReached: () -> Unit) {
        val nowMs: Long = System.currentTimeMillis()
        // Taps that are too far apart reset the sequence
        if (lastTimeMs != 0L && nowMs - lastTimeMs >= 500) {
            // The late tap itself is not counted, so the next tap starts a new sequence at one.
            lastTimeMs = 0
            clickCount = 0
            return
        }

        lastTimeMs = nowMs
        // Fires only on exact equality, so extra quick taps do nothing until a gap resets the
        // count.
        if (++clickCount == numberOfTaps) {
            clicksReached()
        }
    }
}
