/*
 * Closed set of media control kinds; because the class is sealed and every kind is a singleton
 * data object, a when over MediaControlType can be exhaustive without an else branch.
 */
package com.daltanor.device.model

sealed class MediaControlType {

    data object Power : MediaControlType()

    data object Equalizer : MediaControlType()

    data object AudioMode : MediaControlType()

    data object MediaSubwooferVolume : MediaControlType()

    data object MediaVolume : MediaControlType()

    data object MediaVolumeState : MediaControlType()

    data object MediaVolumeSource : MediaControlType()

    data object MediaPlayPause : MediaControlType()

    data object MediaPrevious : MediaControlType()

    data object MediaNext : MediaControlType()

    data object InputSource : MediaControlType()

    /**
     * Fallback kind, also the default type of MediaControl.
     */
    data object Unsupported : MediaControlType()
}
