/*
 * Immutable state of a sidetone volume control: flags for state and user action, a percent and
 * float value, range and step count.
 */
package com.daltanor.device.model


data class MicSidetoneVolume(
    val enabled: Boolean = true,
    val blocked: Boolean = false,
    val configurable: Boolean = false,
    val userAction: Boolean = true,
    val percentValue: Int = 0,
    val value: Float = 0f,
    val valueRange: ClosedFloatingPointRange<Float> = 1f..100f,
    val steps: Int = 0,
    val isSnapshotValue: Boolean = false,
)
