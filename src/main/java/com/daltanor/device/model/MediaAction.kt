/*
 * Sealed media commands that cover volume levels, volume toggles and playback controls under one
 * type.
 */
package com.daltanor.device.model

sealed class MediaAction {

    data class Volume(val value: Int = 0, val userAction: Boolean = false) : MediaAction()

    data class VolumeState(val on: Boolean = false) : MediaAction()

    data class SubwooferVolume(val value: Int = 0, val userAction: Boolean = false) : MediaAction()

    data class VolumeSource(
        val on: Boolean = false,
    ) : MediaAction()

    /**
     * The playback commands carry no data, so each one is a singleton object.
     */
    data object Next : MediaAction()

    data object Previous : MediaAction()

    data object PlayPause : MediaAction()

}
