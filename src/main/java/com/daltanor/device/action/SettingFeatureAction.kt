package com.daltanor.device.action

/**
 * Sealed class representing UI actions for the Setting Feature screen.
 */
sealed class SettingFeatureAction {
    /**
     * Toggle a toggle item.
     * @param index Index of the toggle item in the list
     * @param isChecked Whether the toggle is checked
     */
    data class ToggleChanged(val index: Int, val isChecked: Boolean) : SettingFeatureAction()

    /**
     * Auto standby timeout has been selected.
     * @param index The selected timeout option index
     */
    data class AutoStandBySelected(val index: Int) : SettingFeatureAction()

    /**
     * Handle tap on a clickable item.
     * @param index Index of the clicked item
     */
    data class Tap(val index: Int) : SettingFeatureAction()

    /**
     * Carries no payload, so it is a singleton and equality holds between any two instances. The
     * data object form also gives it a readable toString for logging.
     */
    data object BackPreviousScreen : SettingFeatureAction()
}
