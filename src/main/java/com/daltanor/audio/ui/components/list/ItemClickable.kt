package com.daltanor.audio.ui.components.list

/**
 * Whether a row reacts to taps ([enable]) and whether it is drawn as the active one ([isActive]),
 * such as the connected device in the known-devices list.
 */
data class ItemClickable(
    val enable: Boolean = true,
    val isActive: Boolean = false
)
