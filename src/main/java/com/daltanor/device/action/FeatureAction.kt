/*
 * Sealed set of action values: data objects are payload-free singletons, while data classes carry
 * indices, levels or flags and compare by value, so two Tap(1) instances are equal.
 */
package com.daltanor.device.action

sealed class FeatureAction {
    data class Tap(val index: Int) : FeatureAction()
    /**
     * Because wakeup defaults to false, a caller passing only longPress creates a press that is
     * not a wakeup.
     */
    data class PowerButtonPress(val longPress: Boolean, val wakeup: Boolean = false) : FeatureAction()
    data object AnimationStateEnd : FeatureAction()
    data object InstallFirmware : FeatureAction()
    data object ViewReleaseNotes : FeatureAction()
    data object DownloadFirmware : FeatureAction()
    data class OptionSelect(val featureIndex: Int, val index: Int) : FeatureAction()
    data class Slide(val featureIndex: Int, val level: Int) : FeatureAction()
    data class ToggleChanged(val index: Int, val isChecked: Boolean) : FeatureAction()
    data object TakeOverSynapse : FeatureAction()
}
