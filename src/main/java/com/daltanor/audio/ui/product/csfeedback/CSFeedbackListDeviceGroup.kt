/*
 * Bundles an id and an optional display name with the devices listed under it.
 */
package com.daltanor.audio.ui.product.csfeedback

data class CSFeedbackListDeviceGroup(
    val id: Int,
    val name: String = "",
    val devices: List<CSFeedbackListDeviceItem>,
)
