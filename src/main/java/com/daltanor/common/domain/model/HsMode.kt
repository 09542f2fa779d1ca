/*
 * Immutable mode option with the same fields and defaults as HsAudioMode, kept as a separate type.
 */
package com.daltanor.common.domain.model

data class HsMode(
        val id: Int = -1,
        val title: String = "",
        val subTitle: String = "",
        val iconResId: Int = -1,
        val selected: Boolean = false,
        val enabled: Boolean = true,
        val analyticsName: String = ""
)
