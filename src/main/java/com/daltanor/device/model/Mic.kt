/*
 * Holds mic state, by default unmuted and visible, with default settings and extras.
 */
package com.daltanor.device.model

data class Mic(
    val mute: Boolean = false,
    val visible: Boolean = true,
    val settings: MicSettings = MicSettings(),
    val extra: MicExtra = MicExtra(),
)
