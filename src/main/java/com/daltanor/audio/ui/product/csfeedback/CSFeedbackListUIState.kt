/*
 * Immutable state for a feedback list screen: header texts, grouped devices with chips, and the
 * fields of a feedback form.
 */
package com.daltanor.audio.ui.product.csfeedback

import com.daltanor.audio.ui.components.ItemChip

/**
 * Every field has a default, so the no-argument constructor yields empty lists, a zero count and a
 * hidden form; data class copy() changes single fields.
 */
data class CSFeedbackListUIState(
    val headerTitle: String = "",
    val headerSubTitle: String = "",

    val groupDevices: List<CSFeedbackListDeviceGroup> = emptyList(),
    val groupDevicesCount: Int = 0,
    val group: List<ItemChip> = emptyList(),

    val showFeedbackForm: Boolean = false,
    val isCSFeedback: Boolean = true,
    val groupIndex: Int = 0,
    val formEmailText: String = "",
    val formMessageText: String = "",
    val formProductItem: CSFeedbackListDeviceItem? = null,
)
