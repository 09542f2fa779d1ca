/*
 * Holds the mic mute option's subtitle and description text, both empty by default.
 */
package com.daltanor.audio.ui.product.common.feature

data class MicMuteOptionUiState(
    val subTitle: String = "",
    val description: String = ""
)
