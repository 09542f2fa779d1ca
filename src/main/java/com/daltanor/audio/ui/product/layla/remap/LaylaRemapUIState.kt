/*
 * Bundles the remap screen's state into one immutable value whose fields all have defaults, so a
 * bare constructor call yields a starting state.
 */
package com.daltanor.audio.ui.product.layla.remap

/**
 * Both active-event fields start at index -1.
 */
data class LaylaRemapUIState(
    val headerTitle:String = "",
    val headerSubTitle:String = "",
    val imageUrl:String = "",
    val deviceName:String = "",
    val disconnected:Boolean = false,
    val devices:List<LaylaRemapDevice> = emptyList(),
    val isUiBlocked:Boolean = false,
    val snackBar: LaylaSnackBarUiItem = LaylaSnackBarUiItem(),
    val showRemapResetConfirmDialog:Boolean = false,
    val activeEventIndex: Int = -1,
    val remapUserAction:Boolean = false,
    val activeEvent:Pair<Int, String> = Pair(-1, "")
)
