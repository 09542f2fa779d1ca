/*
 * Holds the settings screen's UI state as one read-only value: the showCS flag, the setting
 * sections, the auto-standby options, three dialog flags and the snackbar.
 */
package com.daltanor.audio.ui.product.setting

import com.daltanor.common.domain.model.AutoStandBy

/**
 * Every field has a default of false, empty or blank, so SettingUiState() is a valid starting
 * state.
 */
data class SettingUiState(
    val showCS: Boolean = false,
    val settingFeatures: List<SettingsItem> = emptyList(),
    val autoStandbyItems: List<AutoStandBy> = emptyList(),
    val showAutoStandbyDialog: Boolean = false,
    val showForgetDeviceDialog: Boolean = false,
    val showGestureDisabledDialog: Boolean = false,
    val snackBar: SettingSnackBarUiItem = SettingSnackBarUiItem()
)
