/*
 * Declares a closed set of action values: parameterless singletons, plus data classes that carry
 * an integer id defaulting to -1, an on/off flag, confirmation flags or a selection, with one
 * variant able to nest another action.
 */
package com.daltanor.audio.ui.product.setting

import com.daltanor.audio.ui.components.list.ItemWidget

/**
 * Because the class is sealed, all its subtypes are declared here, so a when over it can be
 * exhaustive without an else branch.
 */
sealed class SettingUiAction {

    data object DeviceReconnect : SettingUiAction()

    data class GestureDialog(val show: Boolean) : SettingUiAction()

    /**
     * Holds another SettingUiAction beside an ItemWidget, so one action can nest inside another;
     * userAction defaults to false.
     */
    data class Widget(
        val id: Int = -1, val action: SettingUiAction, val widget: ItemWidget, val userAction: Boolean = false
    ) : SettingUiAction()

    data class PromptLanguage(val id: Int = -1) : SettingUiAction()

    data class FitTest(val id: Int = -1) : SettingUiAction()

    /**
     * ForgetDevice() defaults to willConfirm = true and isConfirmed = false, so other combinations
     * must be passed explicitly.
     */
    data class ForgetDevice(val willConfirm: Boolean = true, val isConfirmed: Boolean = false) : SettingUiAction()

    data class AudioPrompt(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    data class CompatibilityMode(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    data class AutoPlayPause(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    data class GestureState(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    data class MicPromptState(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    data class AncVoicePrompt(val id: Int = -1, val isOn: Boolean = false) : SettingUiAction()

    /**
     * Neither index nor subId has a default, so both must be supplied.
     */
    data class AutoStandBySelected(val index: Int, val subId: Int) : SettingUiAction()

    data object BackPreviousScreen : SettingUiAction()

    data class RenameDevice(val id: Int = -1) : SettingUiAction()

    data class AutoStandby(val id: Int = -1) : SettingUiAction()

    data object DismissAutoStandByDialog : SettingUiAction()

    data object DeviceInformation : SettingUiAction()

    data class Feedback(val id: Int = -1) : SettingUiAction()

    data class CustomerSupport(val id: Int = -1) : SettingUiAction()

    data class FAQ(val id: Int = -1) : SettingUiAction()

    data class Tutorial(val id: Int = -1) : SettingUiAction()

    data class About(val id: Int = -1) : SettingUiAction()

}
