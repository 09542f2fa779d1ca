/*
 * Holds one camera status, with empty text and Disabled as defaults.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

data class HeroCameraItem(
    val iconResId: Int = -1,
    val title: String = "",
    val description: String = "",
    val state: HeroCameraState = HeroCameraState.Disabled,
)
