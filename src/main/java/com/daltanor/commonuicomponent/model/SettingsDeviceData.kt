/*
 * Holds the display values for one settings row, either a device or a title; the icon ints default
 * to -1 and most strings to empty, while device is untyped.
 */
package com.daltanor.commonuicomponent.model

data class SettingsDeviceData(
    val deviceName: String? = null,
    val deviceDescription: String? = null,
    val device: Any? = null,
    val title: String? = "",
    val isTitle: Boolean = false,
    val isActive: Boolean = false,
    val rightIcon: Int = -1,
    val forgotIcon: Int = -1,
    val editIcon: Int = -1,
    val forgotText: String = "",
    val connectText: String = "",
    val isDisconnectedState: Boolean = false,
    val deviceRightIcon: Int = -1,
    val deviceDescTextColor: String = ""
)
