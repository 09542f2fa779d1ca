/*
 * Defines the closed set of actions the dashboard can emit, so a `when` over DashboardUiAction can
 * be exhaustive without an else branch. Actions with no input are data objects, which compare
 * equal by identity and print by name. Actions with input are data classes, and all but
 * ShowSnackBar and FeatureWidget can be built with no arguments.
 */
package com.daltanor.audio.ui.product.dashboard

import com.daltanor.audio.ui.components.list.ItemWidget

sealed class DashboardUiAction {
    data object ShowFitTest : DashboardUiAction()
    data object DismissFitTestDialog : DashboardUiAction()
    data object ShowSettings : DashboardUiAction()
    data object ShowDeviceInfo : DashboardUiAction()
    data object ShowKnownDevices : DashboardUiAction()
    data class ShowSnackBar(val message: String) : DashboardUiAction()
    /**
     * Defaults to false, so a bare ShowProgress() asks to hide progress rather than show it.
     */
    data class ShowProgress(val show: Boolean = false) : DashboardUiAction()
    data class ShowSpeechRecognition(val show: Boolean = false) : DashboardUiAction()
    data object AnimationStateEnd : DashboardUiAction()
    /**
     * featureIndex is -1 when not given, and userAction defaults to true here but to false in
     * FeatureWidget.
     */
    data class ShowBottomSheet(
        val show: Boolean = false,
        val userAction: Boolean = true,
        val featureIndex: Int = -1
    ) : DashboardUiAction()

    /**
     * The confirm and confirmed flags are independent and both start false, so a caller sets
     * whichever step applies.
     */
    data class TakeOverSynapse(
        val confirm: Boolean = false,
        val confirmed: Boolean = false,
        val productName: String = ""
    ) : DashboardUiAction()

    data class ShareCFUURL(val cfuURL: String = "") : DashboardUiAction()

    /**
     * Both ids default to -1, as in FeatureAiMic.
     */
    data class FeatureAnc(
        val id: Int = -1,
        val valueId: Int = -1
    ) : DashboardUiAction()

    data class FeatureAiMic(
        val id: Int = -1,
        val valueId: Int = -1
    ) : DashboardUiAction()

    data object FeatureAudioReactive : DashboardUiAction()
    /**
     * action is itself a DashboardUiAction, so a widget action can wrap any other action, and
     * equality compares the nested action and widget too.
     */
    data class FeatureWidget(
        val id: Int = -1,
        val action: DashboardUiAction,
        val widget: ItemWidget,
        val userAction: Boolean = false
    ) : DashboardUiAction()

    /**
     * These feature actions carry no data, so any detail must come from state held elsewhere.
     */
    data object FeatureMicSidetone : DashboardUiAction()
    data object FeatureMicMute : DashboardUiAction()
    data object FeatureOutputSource : DashboardUiAction()
    data object FeatureInputSource : DashboardUiAction()
    data object FeatureSoundNormalization : DashboardUiAction()
    data object FeatureEqualizer : DashboardUiAction()
    data object FeatureMicNc : DashboardUiAction()
    data object FeatureMicEqualizer : DashboardUiAction()
    data object FeatureHsAudio : DashboardUiAction()
    data object FeatureHsMode : DashboardUiAction()
    data object FeatureAudioMode : DashboardUiAction()
    data object FeatureLighting : DashboardUiAction()
    data object FeatureAutoPlayPause : DashboardUiAction()
    data object FeatureLowPowerMode : DashboardUiAction()
    data object FeatureGamingMode : DashboardUiAction()
    data object FeatureQuickSetting : DashboardUiAction()
    data object FeatureQuickConnect : DashboardUiAction()
    data object FeatureRollerRole : DashboardUiAction()
    data object FeatureRemap : DashboardUiAction()
    data object FeatureChroma : DashboardUiAction()
    data object FeatureDnd : DashboardUiAction()
}
