/*
 * Holds a settings group's title and an optional untyped data payload.
 */
package com.daltanor.audio.ui.product.setting

data class SettingsRowGroupItem(
    val title: String, val data: Any? = null
)
