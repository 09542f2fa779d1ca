/*
 * Screen state with header texts and device groups; every field has a default, and devices holds
 * action values.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

data class LayLaSupportedDeviceListUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val groupDevices: List<LayLaSupportedDeviceListGroup> = emptyList(),
    val devices: List<LayLaSupportedDeviceListAction> = emptyList(),
)
