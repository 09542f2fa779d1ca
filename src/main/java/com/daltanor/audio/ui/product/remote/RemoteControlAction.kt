/*
 * Defines a closed set of remote control actions: data classes carry defaulted on flags, ids or
 * levels, data objects carry no values, and a when over the sealed type can be exhaustive.
 */
package com.daltanor.audio.ui.product.remote

sealed class RemoteControlAction {
    data class RemoteVolume(val on: Boolean = false, val level: Int = 0) : RemoteControlAction()
    data class RemoteVolumeSource(val id: Int = 0, val level: Int = 0) : RemoteControlAction()
    data class RemoteVolumeState(val on: Boolean = false) : RemoteControlAction()
    /**
     * Its on flag defaults to true, unlike the other on flags, which default to false.
     */
    data class RemotePower(val on: Boolean = true) : RemoteControlAction()
    data class RemoteAudioMode(val id: Int = 0) : RemoteControlAction()
    data class RemoteInputSource(val id: Int = 0) : RemoteControlAction()
    data object RemoteEqualizer : RemoteControlAction()
    data object RemotePlayPause : RemoteControlAction()
    data object RemotePrevious : RemoteControlAction()
    data object RemoteNext : RemoteControlAction()
    data object RemoteNone : RemoteControlAction()
}
