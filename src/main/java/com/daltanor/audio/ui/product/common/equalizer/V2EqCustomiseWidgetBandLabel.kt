/*
 * A label tied to a list of band indexes, with an icon resource id (default -1) and an icon URL.
 */
package com.daltanor.audio.ui.product.common.equalizer

data class V2EqCustomiseWidgetBandLabel(
    val id: Int = 0,
    val bandIndexes: List<Int> = emptyList(),
    val label: String = "",
    val labelIconResId: Int = -1,
    val labelIconUrl: String = ""
)
