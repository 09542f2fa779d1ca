/*
 * Contract for holding the tutorial gesture taken from device bytes.
 */
package com.daltanor.device.manager.tutorial

interface TutorialReader {
    fun getTutorialGestureType(): AmeliaTutorialGesture
    fun resetTutorial()
    fun updateTutorialGesture(byteArray: ByteArray)
}
