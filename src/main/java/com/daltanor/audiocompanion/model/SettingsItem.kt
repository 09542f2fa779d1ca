/*
 * Holds a named setting option with its selection flag, position and value.
 */
package com.daltanor.audiocompanion.model

data class SettingsItem(
    var name: String = "",
    var isSelected: Boolean = false,
    var index: Int = 0,
    var value: Any? = null
) : Any()
