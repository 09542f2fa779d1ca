/*
 * Immutable audio mode option: display text, icon, selected and enabled flags, and an analytics
 * label, all with defaults.
 */
package com.daltanor.common.domain.model

data class HsAudioMode(
        val id: Int = -1,
        val title: String = "",
        val subTitle: String = "",
        val iconResId: Int = -1,
        val selected: Boolean = false,
        val enabled: Boolean = true,
        val analyticsName: String = ""
)
