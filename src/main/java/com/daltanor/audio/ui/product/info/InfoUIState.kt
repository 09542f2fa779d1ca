/*
 * Holds the values the product info UI reads: product details, firmware and release-note text,
 * dialog flags, DFU state and the snack bar item.
 */
package com.daltanor.audio.ui.product.info

/**
 * Every field has a default: strings are empty, the placeholder resource id is -1, isDeviceActive
 * is true, the other flags are false and dfuState is None. isDeviceActive is the only var, so it
 * can be changed in place rather than through copy.
 */
data class InfoUIState(
    val productImageUrl: String = "",
    val productName: String = "",
    val productEdition: String = "",
    val productImagePlaceholderResId: Int = -1,

    val firmwareVersion: String = "",
    val dfuReleaseNotes: String = "",
    val isLowBattery: Boolean = false,
    val isDfuCaution: Boolean = false,
    val hasDfu: Boolean = false,
    val dfuState: InfoUIDfuState = InfoUIDfuState.None,
    val showFirmwareVersion: Boolean = false,
    var isDeviceActive: Boolean = true,
    val snackBar: InfoSnackBarUiItem = InfoSnackBarUiItem(),
    val dfuCautionDescription: String = ""
)
