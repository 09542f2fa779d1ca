/*
 * Headset port texts plus a tip icon resource; fields default to empty strings or -1.
 */
package com.daltanor.common.domain.model

data class AudioHeadsetPortInfo(
    val titleText: String = "",
    val descriptionText: String = "",
    val tipIconResId: Int = -1,
    val tipTitleText: String = "",
    val tipText: String = ""
)
