/*
 * Screen state: linked devices to list and whether progress shows.
 */
package com.daltanor.device.manager.layla.link.model

data class LaylaLinkState(
    val linkList: List<LaylaLinkedDeviceInfo> = emptyList(),
    val showProgress: Boolean = false,
)
