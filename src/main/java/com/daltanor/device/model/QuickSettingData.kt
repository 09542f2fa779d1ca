/*
 * Wraps one string; being a data class gives value-based equality and copy.
 */
package com.daltanor.device.model

data class QuickSettingData(
    val string: String,
)
