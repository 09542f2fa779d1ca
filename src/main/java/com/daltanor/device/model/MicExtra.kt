/*
 * Display fields for one microphone extra; ids default to -1, texts to empty strings.
 */
package com.daltanor.device.model

data class MicExtra(
    val id: Int = -1,
    val key: String = "",
    val iconResId: Int = -1,
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val stateOnText: String = "",
    val stateOffText: String = ""
)
