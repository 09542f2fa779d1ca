/*
 * Keeps the latest tutorial gesture in memory. Each incoming byte frame is mapped to an
 * AmeliaTutorialGesture, which replaces the stored value, and reset returns it to InitialState.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString

import timber.log.Timber

internal class TutorialReaderImpl(
    private val tutorialMapper: OneWayMapper<ByteArray, AmeliaTutorialGesture> = TutorialMapper(),
) : TutorialReader {

    /**
     * Starts as InitialState until the first update, and returns to it on reset.
     */
    private var _tutorialGestureType: AmeliaTutorialGesture = AmeliaTutorialGesture.InitialState

    override fun getTutorialGestureType(): AmeliaTutorialGesture {
        return _tutorialGestureType
    }

    override fun resetTutorial() {
        _tutorialGestureType = AmeliaTutorialGesture.InitialState
    }

    override fun updateTutorialGesture(byteArray: ByteArray) {
        // Used only for the log line. A frame under three bytes makes copyOfRange throw before any
        // mapping, for example size 2 gives range 3 to 2.
        val payload = byteArray.copyOfRange(3, byteArray.size)
        // The mapper gets the whole frame, with its first three bytes, not the sliced payload.
        val value = tutorialMapper.mapFromEntity(byteArray)

        Timber.d("[updateTutorialGesture] response: ${byteArray.toHexString()} | payload: ${payload.toHexString()} | value: $value")
        _tutorialGestureType = value
    }
}
