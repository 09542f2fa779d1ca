/*
 * Describes one supported-device row for display; every field except name has a default, and
 * imagePlaceholderResId is checked as a drawable resource id.
 */
package com.daltanor.audio.ui.product.layla.supporteddevices

import androidx.annotation.DrawableRes

data class LayLaSupportedDeviceListItem(
    val key: String = "",
    val devicesGroup: Pair<Int, String> = 0 to "",
    val productGroup: String = "",
    val imageUrl: String = "",
    @DrawableRes val imagePlaceholderResId: Int = -1,
    val name: String,
    val edition: String = "",
    val hasDivider: Boolean = false,

    )
