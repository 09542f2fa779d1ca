/*
 * Holds everything the link-settings screen draws as one immutable value. The view model replaces
 * it with copies, and the defaults give an empty, idle screen with isLink on and Update and Scan
 * turned off.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import com.daltanor.audio.ui.common.CommonItem

data class LaylaLinkedDevicesUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val isLink: Boolean = true,
    val isUpdateEnabled: Boolean = false,
    val isScanEnabled: Boolean = false,
    val showProgress: Boolean = false,
    val showCommandModeDialog: Boolean = false,
    val showAudioDeviceSequenceDialog: Boolean = false,
    val devices: List<CommonItem> = emptyList(),
    val snackBar: LaylaLinkDevicesSnackBarUiItem = LaylaLinkDevicesSnackBarUiItem(),
    val showEmptyList: Boolean = false
)
