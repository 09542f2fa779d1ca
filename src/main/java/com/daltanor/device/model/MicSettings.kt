/*
 * Microphone settings with one field, a tutorial flag that defaults to false.
 */
package com.daltanor.device.model

data class MicSettings(
    val hasTutorial: Boolean = false
)
