/*
 * Snapshot of the scan screen: the device rows, scan and error-dialog flags, the pull-refresh
 * switch and UI blocking.
 */
package com.daltanor.audio.ui.product.scan.list

data class ScanListUiState(
    val devices: List<ScanListDeviceRow> = emptyList(),
    var isInitScan: Boolean = true,
    var isScanning: Boolean = false,
    var showDeviceErrorDialog: Boolean = false,
    var allowListPullRefresh: Boolean = true,
    val currentErrorDevice: ScanListDeviceRow? = null,
    val isUIBlocked: Boolean = false
)
