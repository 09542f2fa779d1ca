/*
 * A numbered, named group of device items whose list can change after construction.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

data class LayLaSupportedDeviceListGroup(
    val id: Int,
    val name: String = "",
    val devices: MutableList<LayLaSupportedDeviceListItem>,
)
